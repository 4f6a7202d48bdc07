package event.listener;

import app.ads.event.OffsetEvent;
import event.payload.AdBreakEndEvent;

/**
 * {@link visitors.OnAdBreakEndListener} with the event as {@link AdBreakEndEvent}.
 */
public interface OnAdBreakEndListener extends visitors.OnAdBreakEndListener {
    void onAdBreakEnd(AdBreakEndEvent event);

    @Override
    default void onAdBreakEnd(OffsetEvent event) {
        onAdBreakEnd(new AdBreakEndEvent());
    }
}
