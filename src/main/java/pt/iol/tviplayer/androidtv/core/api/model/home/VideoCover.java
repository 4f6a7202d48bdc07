package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.io.Serializable;

/**
 * The cover image of an item of the older home API; read by no job.
 */
public class VideoCover implements Serializable {

    private static final long serialVersionUID = 1L;
}
