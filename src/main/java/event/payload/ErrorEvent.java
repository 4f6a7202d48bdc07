package event.payload;

import app.ads.event.FailureEvent;

/**
 * The "error" event for the event.listener interfaces, read from {@link FailureEvent}.
 */
public class ErrorEvent {

    public final String message;
    public final int code;

    public ErrorEvent(FailureEvent event) {
        message = event.message;
        code = event.code;
    }
}
