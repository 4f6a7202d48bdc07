/*
 * Describes one program entry read by Gson: its ids, title, highlight type, season as a string,
 * horizontal and vertical covers, genre, category, description and type. The three-argument
 * constructor sets only the program id, the title and the vertical cover, and leaves every other
 * field null.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewProgramModel implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("idPrograma")
    private String programId;
    @SerializedName("titulo")
    private String title;
    @SerializedName("tipoDestaque")
    private String tipoDestaque;
    @SerializedName("temporada")
    private String season;
    @SerializedName("capaHorizontal")
    private String horizontalCover;
    /**
     * The vertical cover, returned by getCover; the horizontal cover has its own getter.
     */
    @SerializedName("capaVertical")
    private String cover;
    @SerializedName("genero")
    private String genero;
    @SerializedName("categoria")
    private String categoria;
    @SerializedName("descricao")
    private String description;
    @SerializedName("type")
    private String type;

    public NewProgramModel(String programId, String title, String cover) {
        this.programId = programId;
        this.title = title;
        this.cover = cover;
    }

    public String getCategory() {
        return categoria;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getGenre() {
        return genero;
    }

    public String getHorizontalCover() {
        return horizontalCover;
    }

    public String getProgramId() {
        // Prefers idPrograma and falls back to id when it is null; e.g. if only id "42" is
        // present, this returns "42".
        return programId != null ? programId : id;
    }

    public String getSeason() {
        return season;
    }

    public String getTipoDestaque() {
        // Uses the same fallback pattern: tipoDestaque first, then type.
        return tipoDestaque != null ? tipoDestaque : type;
    }

    public String getTitle() {
        return title;
    }

}
