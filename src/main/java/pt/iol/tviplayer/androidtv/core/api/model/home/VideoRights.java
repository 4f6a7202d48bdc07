package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.io.Serializable;
import java.util.List;

/**
 * The rights of a programme of the older home API: the platforms that may show its videos.
 */
public class VideoRights implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> plataformVod;

    public List<String> getPlataformVod() {
        return plataformVod;
    }
}
