package visitors;

import app.ads.event.RatioEvent;

/**
 * {@link OnPauseListener} under the name its implementers use.
 */
public interface RatioListener extends OnPauseListener {
    void onRatio(RatioEvent event);

    @Override
    default void onPause(RatioEvent event) {
        onRatio(event);
    }
}
