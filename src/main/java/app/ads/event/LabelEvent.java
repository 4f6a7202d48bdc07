/*
 * Keeps only the client host; the integer code and the two strings passed in are accepted but not
 * retained.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class LabelEvent extends ClientScope {

    public LabelEvent(@NonNull final ClientHost clientHost,
                      @NonNull final int errorCode,
                      @NonNull final String errorName,
                      @NonNull final String errorMsg) {
        super(clientHost);
    }
}
