/*
 * Top-level home page response. Gson maps its elems array onto a list of HomePageContentElem
 * rails, and the getter returns that list unchanged.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePageContentArrayResponse implements Serializable {

    @SerializedName("elems")
    private List<HomePageContentElem> homePageContentElem;

    public List<HomePageContentElem> getHomePageContentElem() {
        return homePageContentElem;
    }
}
