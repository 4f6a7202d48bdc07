package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.io.Serializable;

/**
 * The seasons of a programme in the older home API; read by no job.
 */
public class SeasonsDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
