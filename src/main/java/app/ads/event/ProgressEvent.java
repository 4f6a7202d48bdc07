/*
 * Keeps only the client host; the offset and duration integers passed in are not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class ProgressEvent extends ClientScope {

    public ProgressEvent(
            @NonNull final ClientHost clientHost, @NonNull final int offset, @NonNull final int duration) {
        super(clientHost);
    }
}
