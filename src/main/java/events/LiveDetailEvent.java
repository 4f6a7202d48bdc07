package events;

import androidx.leanback.widget.Presenter;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItemDetail;

/**
 * A live channel's details arrived for the card in viewHolder.
 */
public class LiveDetailEvent {
    public final LiveItemDetail detail;
    public final Presenter.ViewHolder viewHolder;

    public LiveDetailEvent(LiveItemDetail detail, Presenter.ViewHolder viewHolder) {
        this.detail = detail;
        this.viewHolder = viewHolder;
    }
}
