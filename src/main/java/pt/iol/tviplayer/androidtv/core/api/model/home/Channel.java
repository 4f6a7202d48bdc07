package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.io.Serializable;

/**
 * A channel of the older home API; read by no job.
 */
public class Channel implements Serializable {

    private static final long serialVersionUID = 1L;
}
