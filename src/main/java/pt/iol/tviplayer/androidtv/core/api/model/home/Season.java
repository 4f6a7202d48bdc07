package pt.iol.tviplayer.androidtv.core.api.model.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One season of a programme, listed in ProgramDetails.temporadas; number is what the episode
 * calls take as nTemporada.
 */
public class Season implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("titulo")
    private String title;
    @SerializedName("numero")
    private String number;

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }
}
