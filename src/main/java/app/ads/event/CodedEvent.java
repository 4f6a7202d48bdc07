/*
 * Keeps the integer type argument as its code; the format and mime strings are accepted but not
 * retained.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class CodedEvent extends ClientScope {

    public final int code;

    public CodedEvent(
            @NonNull final ClientHost clientHost,
            @NonNull final int type,
            @NonNull final String format,
            @NonNull final String mime) {
        super(clientHost);
        code = type;
    }
}
