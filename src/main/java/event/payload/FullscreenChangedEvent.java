package event.payload;

import app.ads.event.LockEvent;

/**
 * The "fullscreen" event for the event.listener interfaces, read from {@link LockEvent}.
 */
public class FullscreenChangedEvent {

    public final boolean fullscreen;

    public FullscreenChangedEvent(LockEvent event) {
        fullscreen = event.locked;
    }
}
