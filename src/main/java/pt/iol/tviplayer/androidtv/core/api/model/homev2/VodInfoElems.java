/*
 * Gson wrapper whose "elems" JSON array is read into a list of VodInfo entries.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VodInfoElems {
    @SerializedName("elems")
    private List<VodInfo> vods;

    public List<VodInfo> getVods() {
        return vods;
    }
}
