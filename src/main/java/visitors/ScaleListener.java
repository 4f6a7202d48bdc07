package visitors;

import app.ads.event.ScaleEvent;

/**
 * {@link OnSeekedListener} under the name its implementers use.
 */
public interface ScaleListener extends OnSeekedListener {
    void onScale(ScaleEvent event);

    @Override
    default void onSeeked(ScaleEvent event) {
        onScale(event);
    }
}
