package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * A programme of the older home API, with the flags that ProgramModel works out from its control
 * keywords, channels and rights.
 */
public class VideoProgram implements Serializable {

    private static final long serialVersionUID = 1L;

    private String portugueseTitle;
    private String title;
    private List<String> palavrasChaveControlo;
    private List<String> channels;
    private VideoRights rights;
    private boolean showEpisodeNumber;
    private boolean exclusive;
    private boolean showMultimedias;

    public String getPortugueseTitle() {
        return portugueseTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getPalavrasChaveControlo() {
        return palavrasChaveControlo;
    }

    public void setShowEpisodeNumber(boolean showEpisodeNumber) {
        this.showEpisodeNumber = showEpisodeNumber;
    }

    public List<String> getChannels() {
        return channels;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public VideoRights getRights() {
        return rights;
    }

    public void setShowMultimedias(boolean showMultimedias) {
        this.showMultimedias = showMultimedias;
    }
}
