/*
 * Builds a FailureEvent from a message tag, never with an exception attached.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import client.ClientHost;

public class ErrorEvent extends FailureEvent {

    /**
     * Without a type, the code defaults to -1.
     */
    public ErrorEvent(@NonNull final ClientHost clientHost, @NonNull final String errorTag) {
        super(clientHost, errorTag, null, -1);
    }

    public ErrorEvent(@NonNull final ClientHost clientHost, @NonNull final String errorTag,
                      final int type) {
        super(clientHost, errorTag, null, type);
    }
}
