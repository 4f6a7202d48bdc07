package events;

import androidx.leanback.widget.Presenter;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;

/**
 * The rights check let a live channel play.
 */
public class AllowLivePlayerEvent {
    public final LiveItem liveItem;
    public final Presenter.ViewHolder viewHolder;

    public AllowLivePlayerEvent(LiveItem liveItem, Presenter.ViewHolder viewHolder) {
        this.liveItem = liveItem;
        this.viewHolder = viewHolder;
    }
}
