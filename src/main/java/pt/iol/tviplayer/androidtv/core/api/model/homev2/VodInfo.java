/*
 * Holds one on-demand video entry as Gson reads it from JSON, with each Portuguese key mapped onto
 * a field by its SerializedName annotation. There are no setters, so values come only from
 * deserialization, and a key missing from the JSON leaves the field null, 0 or false. The type
 * nests: the next episode is another VodInfo, and the episode and popular lists hold Multimedia
 * items. As a Serializable, a whole entry can be written through Java serialization, and for that
 * the nested lists' Multimedia elements must be serializable too.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VodInfo implements Serializable {
    /**
     * The JSON key "programa" carries the program's id as a string here, not a nested program
     * object.
     */
    @SerializedName("programa")
    private String programId;
    @SerializedName("id")
    private String id;
    @SerializedName("categoriaPrograma")
    private String categoriaPrograma;
    @SerializedName("generoPrograma")
    private String generoPrograma;
    @SerializedName("tituloPrograma")
    private String programTitle;
    @SerializedName("titulo")
    private String title;
    @SerializedName("duracao")
    private int duration;
    /**
     * Has the same shape, so a next episode may carry its own next episode; it is null when the
     * key is absent.
     */
    @SerializedName("proximoEpisodio")
    private VodInfo nextEpisode;
    @SerializedName("url")
    private String url;
    @SerializedName("capa")
    private String capa;
    @SerializedName("data")
    private long date;
    @SerializedName("temporada")
    private int season;
    @SerializedName("episodio")
    private int episodeNumber;
    @SerializedName("episodios")
    private List<Multimedia> episodes;
    @SerializedName("filme")
    private boolean movie;
    @SerializedName("integra")
    private boolean isIntegra;
    @SerializedName("populares")
    private List<Multimedia> populares;

    public String getCapa() {
        return capa;
    }

    public long getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public List<Multimedia> getEpisodes() {
        return episodes;
    }

    public String getId() {
        return id;
    }

    public VodInfo getNextEpisode() {
        return nextEpisode;
    }

    public List<Multimedia> getPopulares() {
        return populares;
    }

    /**
     * Category and genre stay plain strings here, unlike the enums in Programa.
     */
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

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIntegra() {
        return isIntegra;
    }

    public boolean isMovie() {
        return movie;
    }
}
