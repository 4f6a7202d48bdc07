/*
 * Wraps the top-level JSON object; Gson maps its elems array onto the list of HomeFeature rails.
 */
package pt.iol.tviplayer.androidtv.core.api.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeFeatureList {

    @SerializedName("elems")
    public List<HomeFeature> homeFeatures;

    public List<HomeFeature> getHomeFeatures() {
        return homeFeatures;
    }

}
