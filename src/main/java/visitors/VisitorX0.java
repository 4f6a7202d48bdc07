package visitors;

import app.ads.event.RatioEvent;

/**
 * {@link OnPauseListener} under the name its implementers use.
 */
public interface VisitorX0 extends OnPauseListener {
    void onRatioEvent(RatioEvent event);

    @Override
    default void onPause(RatioEvent event) {
        onRatioEvent(event);
    }
}
