/*
 * Keeps only the client host; the speed argument is not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class RateEvent extends ClientScope {

    public RateEvent(@NonNull final ClientHost clientHost, final double speed) {
        super(clientHost);
    }
}
