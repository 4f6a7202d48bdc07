package visitors;

import app.ads.event.CoordinateEvent;

/**
 * {@link OnAdTimeListener} under the name its implementers use.
 */
public interface VisitorF0 extends OnAdTimeListener {
    void onCoordinateEvent(CoordinateEvent event);

    @Override
    default void onAdTime(CoordinateEvent event) {
        onCoordinateEvent(event);
    }
}
