/*
 * Holds a required message and an integer code for a failure, both fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.ClientScope;
import client.ClientHost;

/** Representation of an error occurring. */
public class FailureEvent extends ClientScope {

    public final int code;

    @NonNull
    public final String message;

    public FailureEvent(@NonNull final ClientHost clientHost,
                        @NonNull final String errorTag,
                        @Nullable final Exception errorMsg,
                        final int type) {
        super(clientHost);
        // The exception argument is not kept; only the tag text and the type survive on the event.
        message = errorTag;
        code = type;
    }
}
