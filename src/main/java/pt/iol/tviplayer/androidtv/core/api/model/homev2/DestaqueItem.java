/*
 * Maps one highlight entry from the home JSON. It holds the id, title, cover, logo, program logo
 * and highlight type as plain strings, which Gson reads from keys such as titulo, capa,
 * logoPrograma and tipoDestaque, and it exposes them read-only.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

public class DestaqueItem {

    @SerializedName("id")
    private String id;
    @SerializedName("titulo")
    private String title;
    @SerializedName("capa")
    private String cover;
    @SerializedName("logo")
    private String logo;
    @SerializedName("logoPrograma")
    private String programLogo;
    @SerializedName("tipoDestaque")
    private String destaqueType;

    public String getCover() {
        return cover;
    }

    public String getDestaqueType() {
        return destaqueType;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getTitle() {
        return title;
    }
}
