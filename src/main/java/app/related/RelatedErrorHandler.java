/*
 * Maps Volley failures of the related-feed request to numbered warnings posted through the logging
 * bridge. A malformed-URL failure is reported on its own. Otherwise the HTTP status range and a
 * timeout are each checked separately.
 */
package app.related;

import androidx.annotation.NonNull;

import app.bridge2.LoggingEventBridge;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public final class RelatedErrorHandler {

    public RelatedController controller;
    public LoggingEventBridge errorReporter;

    public RelatedErrorHandler(@NonNull RelatedController controller, @NonNull LoggingEventBridge postManager) {
        this.controller = controller;
        this.errorReporter = postManager;
    }

    public void handleError(VolleyError error) {
        if (error.getCause() instanceof RuntimeException && error.getMessage() != null && error.getMessage().contains("Bad URL")) {
            errorReporter.postWarning("Error code: 302003 Related malformed URL", 302003);
        } else {
            // Example: status 404 posts 302400 and status 503 posts 302599. A status outside
            // 400-599 with no timeout posts nothing.
            if (error.networkResponse != null) {
                if (error.networkResponse.statusCode >= 400 && error.networkResponse.statusCode <= 499) {
                    errorReporter.postWarning("Error code: 302400 Related Feed NetworkError", 302400);
                }

                if (error.networkResponse.statusCode >= 500 && error.networkResponse.statusCode <= 599) {
                    errorReporter.postWarning("Error code: 302599 Related Feed NetworkError", 302599);
                }
            }

            if (error instanceof TimeoutError) {
                errorReporter.postWarning("Error code: 302001 Related Feed NetworkError", 302001);
            }
        }

    }
}
