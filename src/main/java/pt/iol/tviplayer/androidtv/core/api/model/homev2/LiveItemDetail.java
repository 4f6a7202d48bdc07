/*
 * Full details of one live channel read from JSON: the stream url, title, covers, preview url,
 * logo, ad unit, the pubDai flag, the current program name and an embedded NewProgramModel. The
 * broadcast start and end are unannotated longs, read through getLiveStart and getLiveEnd.
 */
package pt.iol.tviplayer.androidtv.core.api.model.homev2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveItemDetail implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("url")
    private String url;
    @SerializedName("titulo")
    private String titulo;
    @SerializedName("capa")
    private String capa;
    @SerializedName("previewUrl")
    private String previewUrl;
    @SerializedName("programa")
    private NewProgramModel program;
    @SerializedName("currentProgram")
    private String currentProgram;
    @SerializedName("adUnit")
    private String adUnit;
    @SerializedName("logo")
    private String logo;
    @SerializedName("pubDai")
    private boolean pubDai;
    @SerializedName("capaCurrentProgram")
    private String capaCurrentProgram;

    /**
     * Both values are 0 when absent. The getters return them with no unit conversion, so callers
     * must know the unit the feed uses.
     */
    private long inicioEmissao;
    private long finalEmissao;

    public String getAdUnit() {
        return adUnit;
    }

    public String getCapa() {
        return capa;
    }

    public String getCurrentProgram() {
        return currentProgram;
    }

    public String getId() {
        return id;
    }

    public boolean isPubDai() {
        return pubDai;
    }

    public long getLiveEnd() {
        return finalEmissao;
    }

    public long getLiveStart() {
        return inicioEmissao;
    }

    public String getUrl() {
        return url;
    }

    public String getTitulo() {
        return titulo;
    }

    /**
     * getProgram and getPrograma both return this same field.
     */
    public NewProgramModel getProgram(){
        return program;
    }

    public NewProgramModel getPrograma(){
        return program;
    }
}
