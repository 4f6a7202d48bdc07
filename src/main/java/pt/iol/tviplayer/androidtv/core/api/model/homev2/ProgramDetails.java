/*
 * Full detail record for one program. It holds the pre-title, title, synopsis, both covers,
 * category, a season list, the rights flags and three MultimediaElems blocks for popular items,
 * clips and episodes. Each block carries its own list and page count. The id has no annotation and
 * is the only field with a setter.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import pt.iol.tviplayer.androidtv.core.api.model.home.Season;

public class ProgramDetails implements Serializable {

    @SerializedName("antetitulo")
    private String antetitulo;
    @SerializedName("titulo")
    private String titulo;
    @SerializedName("sinopse")
    private String sinopse;
    @SerializedName("capaVertical")
    private String capaVertical;
    @SerializedName("capaHorizontal")
    private String capaHorizontal;
    /**
     * The seasons reuse the Season type from the home model package.
     */
    @SerializedName("temporadas")
    private List<Season> seasons;
    @SerializedName("populares")
    private MultimediaElems populares;
    @SerializedName("clips")
    private MultimediaElems clips;
    @SerializedName("episodios")
    private MultimediaElems episodes;
    @SerializedName("categoria")
    private String categoria;
    /**
     * This is null when the direitos key is missing, so check it before calling its getters.
     */
    @SerializedName("direitos")
    private Direitos direitos;

    private String id;

    public String getAntetitulo() {
        return antetitulo;
    }

    public String getCapaHorizontal() {
        return capaHorizontal;
    }

    public String getCapaVertical() {
        return capaVertical;
    }

    public String getCategoria() {
        return categoria;
    }

    public MultimediaElems getClips() {
        return clips;
    }

    public Direitos getDireitos() {
        return direitos;
    }

    public MultimediaElems getEpisodes() {
        return episodes;
    }

    public String getId() {
        return id;
    }

    public MultimediaElems getPopulares() {
        return populares;
    }

    public List<Season> getSeasons() {
        return seasons;
    }

    public String getSinopse() {
        return sinopse;
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * Allows the id to be assigned after parsing.
     */
    public void setId(String id) {
        this.id = id;
    }
}
