package events;

import androidx.leanback.widget.Presenter;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.VodInfo;

/**
 * The rights check let a video or a live channel play: exactly one of multimedia, vodInfo and
 * liveItem is set.
 */
public class AllowPlayerEvent {
    public final Multimedia multimedia;
    public final VodInfo vodInfo;
    public final LiveItem liveItem;
    public final Presenter.ViewHolder viewHolder;

    public AllowPlayerEvent(Multimedia multimedia) {
        this.multimedia = multimedia;
        this.vodInfo = null;
        this.liveItem = null;
        this.viewHolder = null;
    }

    public AllowPlayerEvent(VodInfo vodInfo) {
        this.multimedia = null;
        this.vodInfo = vodInfo;
        this.liveItem = null;
        this.viewHolder = null;
    }

    public AllowPlayerEvent(Presenter.ViewHolder viewHolder, LiveItem liveItem) {
        this.multimedia = null;
        this.vodInfo = null;
        this.liveItem = liveItem;
        this.viewHolder = viewHolder;
    }
}
