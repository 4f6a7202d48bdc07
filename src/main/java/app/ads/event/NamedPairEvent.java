/*
 * Keeps only the client host; both path strings passed to the constructor are accepted but not
 * stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class NamedPairEvent extends ClientScope {

    public NamedPairEvent(@NonNull final ClientHost clientHost,
                          @NonNull final String currentPath,
                          @NonNull final String parentPath) {
        super(clientHost);
    }
}
