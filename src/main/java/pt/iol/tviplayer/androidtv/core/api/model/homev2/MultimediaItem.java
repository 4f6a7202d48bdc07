/*
 * Groups a rail's title and type with its list of Multimedia entries. An instance can be built
 * directly through the constructor or read by Gson from railTitle, railType and multimedias.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MultimediaItem implements  Serializable{

    @SerializedName("railTitle")
    private String railTitle;
    @SerializedName("railType")
    private String railType;
    @SerializedName("multimedias")
    private List<Multimedia> multimedias;

    /**
     * Stores the passed list reference as is, without copying it.
     */
    public MultimediaItem(String railTitle, String railType, List<Multimedia> multimedias) {
        this.railTitle = railTitle;
        this.railType = railType;
        this.multimedias = multimedias;
    }

    public List<Multimedia> getMultimedias() {
        return multimedias;
    }

    public String getRailTitle() {
        return railTitle;
    }

    public String getRailType() {
        return railType;
    }
}
