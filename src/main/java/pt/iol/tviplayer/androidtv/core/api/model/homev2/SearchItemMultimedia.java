/*
 * Video search results. The class inherits the paging fields from SearchItem and maps elems onto
 * Multimedia entries, which getResults returns.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchItemMultimedia extends SearchItem {

    @SerializedName("elems")
    private List<Multimedia> elems;

    public List<Multimedia> getResults() {
        return elems;
    }
}
