/*
 * Keeps only the client host; the two strings and the two integers given to the constructor are
 * accepted but not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class TwoTextEvent extends ClientScope {

    public TwoTextEvent(@NonNull ClientHost clientHost,
                        @NonNull String source,
                        @NonNull String typedSourceURI,
                        int setId,
                        int liveEdgeDeltaMs) {
        super(clientHost);
    }
}
