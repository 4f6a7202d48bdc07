package event.listener;

import app.ads.event.ProgressEvent;
import event.payload.PlayEvent;

/**
 * {@link visitors.OnPlayListener} with the event as {@link PlayEvent}.
 */
public interface OnPlayListener extends visitors.OnPlayListener {
    void onPlay(PlayEvent event);

    @Override
    default void onPlay(ProgressEvent event) {
        onPlay(new PlayEvent());
    }
}
