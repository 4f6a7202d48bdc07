package event.listener;

import app.ads.event.RateEvent;
import event.payload.ReadyEvent;

/**
 * {@link visitors.OnReadyListener} with the event as {@link ReadyEvent}.
 */
public interface OnReadyListener extends visitors.OnReadyListener {
    void onReady(ReadyEvent event);

    @Override
    default void onReady(RateEvent event) {
        onReady(new ReadyEvent());
    }
}
