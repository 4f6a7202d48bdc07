package event.payload;

import app.ads.event.ActiveEvent;

/**
 * The "mute" event for the event.listener interfaces, read from {@link ActiveEvent}.
 */
public class MuteEvent {

    public final boolean mute;

    public MuteEvent(ActiveEvent event) {
        mute = event.active;
    }
}
