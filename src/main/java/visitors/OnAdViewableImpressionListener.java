package visitors;

import app.ads.event.AdScheduleEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "adViewableImpression" event.
 */
public interface OnAdViewableImpressionListener extends EventListener {
    void onAdViewableImpression(AdScheduleEvent event);
}
