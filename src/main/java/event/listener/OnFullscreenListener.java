package event.listener;

import app.ads.event.LockEvent;
import event.payload.FullscreenChangedEvent;

/**
 * {@link visitors.OnFullscreenListener} with the event as {@link FullscreenChangedEvent}.
 */
public interface OnFullscreenListener extends visitors.OnFullscreenListener {
    void onFullscreen(FullscreenChangedEvent event);

    @Override
    default void onFullscreen(LockEvent event) {
        onFullscreen(new FullscreenChangedEvent(event));
    }
}
