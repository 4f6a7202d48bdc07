/*
 * Keeps only the client host; the Timing argument is accepted but not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import timing.Timing;
import base.ClientScope;
import client.ClientHost;

public class SourceEvent extends ClientScope {

    public SourceEvent(@NonNull ClientHost clientHost, @NonNull Timing mappingURL) {
        super(clientHost);
    }
}
