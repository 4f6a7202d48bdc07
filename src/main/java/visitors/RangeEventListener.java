package visitors;

import app.ads.event.BaseRangeEvent;
import app.ads.event.EventListener;

/**
 * Receives the date ranges of an HLS playlist.
 */
public interface RangeEventListener extends EventListener {
    void onRangeEvent(BaseRangeEvent event);
}
