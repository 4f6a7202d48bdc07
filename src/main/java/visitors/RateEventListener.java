package visitors;

import app.ads.event.RateEvent;

/**
 * {@link OnReadyListener} under the name its implementers use.
 */
public interface RateEventListener extends OnReadyListener {
    void onRateEvent(RateEvent event);

    @Override
    default void onReady(RateEvent event) {
        onRateEvent(event);
    }
}
