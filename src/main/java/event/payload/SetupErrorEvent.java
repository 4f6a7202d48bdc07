package event.payload;

import app.ads.event.NamedCountEvent;

/**
 * The "setupError" event for the event.listener interfaces, read from {@link NamedCountEvent}.
 */
public class SetupErrorEvent {

    public final String message;
    public final int code;

    public SetupErrorEvent(NamedCountEvent event) {
        message = event.label;
        code = event.count;
    }
}
