package event.listener;

import app.ads.event.ValueEvent;
import event.payload.AdBreakStartEvent;

/**
 * {@link visitors.OnAdBreakStartListener} with the event as {@link AdBreakStartEvent}.
 */
public interface OnAdBreakStartListener extends visitors.OnAdBreakStartListener {
    void onAdBreakStart(AdBreakStartEvent event);

    @Override
    default void onAdBreakStart(ValueEvent event) {
        onAdBreakStart(new AdBreakStartEvent());
    }
}
