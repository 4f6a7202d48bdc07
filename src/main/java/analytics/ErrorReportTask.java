/*
 * Callable that forwards a playback error to one session. It looks the session up by id and, if
 * found, logs the message. It then passes the message with its severity to the session's monitor
 * as an ErrorEvent. An unknown id makes the call do nothing.
 */
package analytics;

import java.util.concurrent.Callable;

import event.ErrorEvent;
import model.ErrorSeverity;
import session.SessionWrapper;

public class ErrorReportTask implements Callable<Void> {
    public final ClientInstance client;
    public final int sessionId;
    public final String message;
    public final ErrorSeverity severity;

    public ErrorReportTask(ClientInstance client, int sessionId, String message, ErrorSeverity severity) {
        this.client = client;
        this.sessionId = sessionId;
        this.message = message;
        this.severity = severity;
    }

    @Override
    public Void call() throws Exception {
        SessionWrapper session = this.client.sessionManager.findSession(this.sessionId);
        if (session != null) {
            String str = this.message;
            ErrorSeverity errorSeverity = this.severity;
            session.logger.log("reportPlaybackError(): " + str, 2);
            session.monitor.reportError(new ErrorEvent(str, errorSeverity));
        }
        // The result type is Void, so callers learn only of completion or an exception.
        return null;
    }
}
