/*
 * One search result group. Gson reads the video hits from the vod key and the program hits from
 * the programas key.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

public class SearchDetails {

    @SerializedName("vod")
    private SearchItemMultimedia videos;
    @SerializedName("programas")
    private SearchItemProgram programs;

    public SearchItemMultimedia getMultimedias() {
        return videos;
    }

    public SearchItemProgram getPrograms() {
        return programs;
    }
}
