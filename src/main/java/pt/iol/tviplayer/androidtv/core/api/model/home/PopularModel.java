/*
 * Pairs a Video that Gson reads from the JSON key detalhes with a numeric program id, which
 * callers can assign through setProgramId.
 */
package pt.iol.tviplayer.androidtv.core.api.model.home;

import com.google.gson.annotations.SerializedName;

public class PopularModel {

    @SerializedName("detalhes")
    private Video details;
    private long programId;

    public Video getDetails() {
        return details;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long id) {
        this.programId = id;
    }
}
