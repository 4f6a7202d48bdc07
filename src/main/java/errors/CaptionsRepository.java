package errors;

import model.ErrorSeverity;

/**
 * A playback error as the app reports it to the analytics session.
 */
public class CaptionsRepository {
    public final String message;
    public final ErrorSeverity severity;
    public final int code;

    public CaptionsRepository(String message, ErrorSeverity severity, int code) {
        this.message = message;
        this.severity = severity;
        this.code = code;
    }
}
