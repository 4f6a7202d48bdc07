package event.listener;

import app.ads.event.RatioEvent;
import event.payload.PauseEvent;

/**
 * {@link visitors.OnPauseListener} with the event as {@link PauseEvent}.
 */
public interface OnPauseListener extends visitors.OnPauseListener {
    void onPause(PauseEvent event);

    @Override
    default void onPause(RatioEvent event) {
        onPause(new PauseEvent());
    }
}
