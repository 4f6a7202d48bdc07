/*
 * One page of multimedia results. Gson maps elems onto the Multimedia list and totalPages onto an
 * int, which stays 0 when the key is missing.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MultimediaElems implements Serializable {

    @SerializedName("elems")
    private List<Multimedia> multimedias;
    @SerializedName("totalPages")
    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }

    public List<Multimedia> getMultimedias() {
        return multimedias;
    }
}
