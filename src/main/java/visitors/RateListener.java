package visitors;

import app.ads.event.RateEvent;

/**
 * {@link OnReadyListener} under the name its implementers use.
 */
public interface RateListener extends OnReadyListener {
    void onRate(RateEvent event);

    @Override
    default void onReady(RateEvent event) {
        onRate(event);
    }
}
