/*
 * Gson target for a search result group whose JSON "elems" array is read into a list of program
 * models.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchItemProgram extends SearchItem {
    @SerializedName("elems")
    private List<NewProgramModel> results;

    public List<NewProgramModel> getResults() {
        return results;
    }
}
