/*
 * Describes one live channel entry from the home JSON: its id, title, current program name and
 * cover, preview URL, logo and a progress value read from progresso.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveItem implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("titulo")
    private String titulo;
    @SerializedName("capaCurrentProgram")
    private String capaCurrentProgram;
    @SerializedName("previewUrl")
    private String previewUrl;
    @SerializedName("logo")
    private String logo;
    /**
     * Progress of the current program as an int, which is 0 when the key is absent.
     */
    @SerializedName("progresso")
    private int percent;
    @SerializedName("currentProgram")
    private String currentProgram;
    /**
     * Holds UI selection state. The field is public, starts false, and can be changed through
     * setClicked or directly.
     */
    public boolean clicked = false;

    public String getCapaCurrentProgram() {
        return capaCurrentProgram;
    }

    public boolean getClicked() {
        return clicked;
    }

    public String getCurrentProgram() {
        return currentProgram;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public int getPercent() {
        return percent;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
