/*
 * Holds one home rail as received: its title, its type and the raw elems JSON array. The typed
 * lists for highlights, live items, multimedia and latest items have no JSON key annotation and
 * have setters, so callers can fill them after converting elems.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePageContentElem implements Serializable {

    @SerializedName("railTitle")
    private String railTitle;
    @SerializedName("railType")
    private String railType;
    /**
     * This is a raw Gson JsonArray. Callers convert it into one of the typed lists below and store
     * the result through the matching setter.
     */
    @SerializedName("elems")
    private JsonArray elems;

    private List<DestaqueItem> destaques;
    private List<LiveItem> lives;
    private List<MultimediaItem> multimedia;
    private List<MultimediaItem> ultimos;

    public List<DestaqueItem> getDestaques() {
        return destaques;
    }

    public JsonArray getElems() {
        return elems;
    }

    public List<LiveItem> getLives() {
        return lives;
    }

    public List<MultimediaItem> getMultimedia() {
        return multimedia;
    }

    public String getRailTitle() {
        return railTitle;
    }

    public String getRailType() {
        return railType;
    }

    public List<MultimediaItem> getUltimos() {
        return ultimos;
    }

    public void setDestaques(List<DestaqueItem> destaque) {
        this.destaques = destaque;
    }

    public void setLives(List<LiveItem> lives) {
        this.lives = lives;
    }

    public void setMultimedia(List<MultimediaItem> multimedia) {
        this.multimedia = multimedia;
    }

    public void setUltimos(List<MultimediaItem> multimedia) {
        this.ultimos = multimedia;
    }
}
