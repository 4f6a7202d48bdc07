/*
 * Search response wrapper; Gson maps its elems array onto a list of SearchDetails groups.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchElems {

    @SerializedName("elems")
    private List<SearchDetails> elems;

    public List<SearchDetails> getElems() {
        return elems;
    }
}
