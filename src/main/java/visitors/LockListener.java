package visitors;

import app.ads.event.LockEvent;

/**
 * {@link OnFullscreenListener} under the name its implementers use.
 */
public interface LockListener extends OnFullscreenListener {
    void onLock(LockEvent event);

    @Override
    default void onFullscreen(LockEvent event) {
        onLock(event);
    }
}
