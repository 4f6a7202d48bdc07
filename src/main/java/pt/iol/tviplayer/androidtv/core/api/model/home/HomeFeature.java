/*
 * Describes one home rail as Gson reads it from JSON: its title from railTitle, its identifier
 * from ctagDestaque, and its program entries from the elems array.
 */
package pt.iol.tviplayer.androidtv.core.api.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeFeature {

    @SerializedName("railTitle")
    public String railTitle;
    @SerializedName("ctagDestaque")
    public String railId;
    @SerializedName("elems")
    public List<ProgramModel> programs;


    public List<ProgramModel> getPrograms() {
        return programs;
    }

    public String getRailId() {
        return railId;
    }

    public String getRailTitle() {
        return railTitle;
    }

}
