/*
 * Holds one highlighted home item. It inherits the path, id, title, cover and date from ItemBase
 * and adds a pre-title, an optional program, an optional video and a list of multimedia entries.
 */
package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.util.List;

public class Destaque extends ItemBase {

    private static final long serialVersionUID = 1L;

    private String anteTitulo;
    private VideoProgram programa;
    private Video video;
    private List<MultimediaModel> multimedias;

    /**
     * Returns true only when a program reference is set, so callers can check before using
     * getPrograma, which returns null otherwise; containsVideo works the same way for the video.
     */
    public boolean containsPrograma() {
        return programa != null;
    }

    public boolean containsVideo() {
        return video != null;
    }

    public String getAnteTitulo() {
        return anteTitulo;
    }

    public List<MultimediaModel> getMultimedias() {
        return multimedias;
    }

    public VideoProgram getPrograma() {
        return programa;
    }

    public Video getVideo() {
        return video;
    }

    public void setAnteTitulo(String anteTitulo) {
        this.anteTitulo = anteTitulo;
    }

    public void setPrograma(VideoProgram programa) {
        this.programa = programa;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
