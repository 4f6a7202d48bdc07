package visitors;

import app.ads.event.LockEvent;

/**
 * {@link OnFullscreenListener} under the name its implementers use.
 */
public interface VisitorA0 extends OnFullscreenListener {
    void onLockEvent(LockEvent event);

    @Override
    default void onFullscreen(LockEvent event) {
        onLockEvent(event);
    }
}
