package event;

import model.ErrorSeverity;

/**
 * An error that a session monitor reports to the gateway.
 */
public class ErrorEvent {
    public final String message;
    public final ErrorSeverity severity;

    public ErrorEvent(String message, ErrorSeverity severity) {
        this.message = message;
        this.severity = severity;
    }
}
