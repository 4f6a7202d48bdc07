/*
 * Describes one on-demand video entry as Gson reads it. It carries the id, title, program id and
 * title, cover, description, episode, season, duration, date, url, program genre and category, the
 * next episode, and the movie and integra flags. Every getter except getTipoDestaque returns a
 * field unchanged; getTipoDestaque falls back to the type key.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Multimedia implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("titulo")
    private String title;
    /**
     * Read from the programa key as a string.
     */
    @SerializedName("programa")
    private String programId;
    @SerializedName("capa")
    private String capa;
    @SerializedName("descricao")
    private String description;
    @SerializedName("tipoDestaque")
    private String tipoDestaque;
    /**
     * getEpisode and getEpisodeNumber both return this field, which is 0 when absent.
     */
    @SerializedName("episodio")
    private int episode;
    @SerializedName("duracao")
    private int duration;
    @SerializedName("type")
    private String type;
    /**
     * Read from the data key as a raw long with no conversion; it is 0 when absent.
     */
    @SerializedName("data")
    private long date;
    @SerializedName("url")
    private String url;
    @SerializedName("tituloPrograma")
    private String programTitle;
    @SerializedName("generoPrograma")
    private String generoPrograma;
    @SerializedName("categoriaPrograma")
    private String categoriaPrograma;
    @SerializedName("proximoEpisodio")
    private VodInfo nextEpisode;
    @SerializedName("temporada")
    private int season;
    @SerializedName("filme")
    private boolean movie;
    @SerializedName("integra")
    private boolean isIntegra;

    public String getCover() {
        return capa;
    }

    public long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public int getEpisode() {
        return episode;
    }

    public int getEpisodeNumber() {
        return episode;
    }

    public String getId() {
        return id;
    }

    public boolean isIntegra() {
        return isIntegra;
    }

    public boolean isMovie() {
        return movie;
    }

    public VodInfo getNextEpisode() {
        return nextEpisode;
    }

    public String getProgramCategory() {
        return categoriaPrograma;
    }

    public String getProgramGenre() {
        return generoPrograma;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public int getSeason() {
        return season;
    }

    public String getTipoDestaque() {
        // Prefers tipoDestaque and uses type only when tipoDestaque is null. For example, with
        // tipoDestaque absent and type "video", the result is "video"; with both absent, the
        // result is null.
        return tipoDestaque != null ? tipoDestaque : type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
