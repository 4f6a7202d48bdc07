/*
 * Response wrapper; Gson maps its elems array onto a list of ProgramDetails, exposed through
 * getElems.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProgramDetailsElems {

    @SerializedName("elems")
    private List<ProgramDetails> programDetails;

    public List<ProgramDetails> getElems() {
        return programDetails;
    }
}
