package visitors;

import app.ads.event.RateEvent;

/**
 * {@link OnReadyListener} under the name its implementers use.
 */
public interface RateEventVisitor extends OnReadyListener {
    void visitRateEvent(RateEvent event);

    @Override
    default void onReady(RateEvent event) {
        visitRateEvent(event);
    }
}
