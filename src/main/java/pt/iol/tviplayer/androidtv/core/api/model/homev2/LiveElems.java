/*
 * Response wrapper; Gson maps its elems array onto a list of LiveItemDetail entries.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveElems {

    @SerializedName("elems")
    private List<LiveItemDetail> liveItemDetailList;

    public List<LiveItemDetail> getLiveItemDetailList() {
        return liveItemDetailList;
    }
}
