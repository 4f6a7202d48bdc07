package visitors;

import app.ads.event.ScaleEvent;

/**
 * {@link OnSeekedListener} under the name its implementers use.
 */
public interface VisitorK extends OnSeekedListener {
    void onScaleEvent(ScaleEvent event);

    @Override
    default void onSeeked(ScaleEvent event) {
        onScaleEvent(event);
    }
}
