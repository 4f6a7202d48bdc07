package events;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.VodInfo;

/**
 * A video's details arrived.
 */
public class VodInfoEvent {
    public final VodInfo vodInfo;

    public VodInfoEvent(VodInfo vodInfo) {
        this.vodInfo = vodInfo;
    }
}
