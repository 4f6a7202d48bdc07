package pt.iol.tviplayer.androidtv.core.api.model.home;

import java.io.Serializable;

/**
 * A channel's stream of the older home API; read by no job.
 */
public class ChannelStream implements Serializable {

    private static final long serialVersionUID = 1L;
}
