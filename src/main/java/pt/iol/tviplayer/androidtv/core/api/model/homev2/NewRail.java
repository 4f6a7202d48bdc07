/*
 * Rail of programs and VOD entries. Gson maps railTitle and the elems array of programs, while the
 * constructor sets the title, type, programs and vods together; every field is also public.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewRail {

    public String getRailTitle() {
        return railTitle;
    }

    @SerializedName("railTitle")
    public String railTitle;

    @SerializedName("elems")
    public List<NewProgramModel> programs;

    public List<Multimedia> vods;
    public String railType;

    /**
     * Keeps the given list references without copying; the argument order is title, type,
     * programs, vods.
     */
    public NewRail(String railTitle, String railType, List<NewProgramModel> programs, List<Multimedia> vods) {
        this.railTitle = railTitle;
        this.programs = programs;
        this.vods = vods;
        this.railType = railType;
    }

    public List<NewProgramModel> getPrograms() {
        return programs;
    }

    public String getRailType() {
        return railType;
    }

    public List<Multimedia> getVods() {
        return vods;
    }
}
