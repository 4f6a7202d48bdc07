/*
 * Carries no data beyond the client host passed up to ClientScope at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class StubEvent extends ClientScope {

    public StubEvent(@NonNull final ClientHost clientHost) {
        super(clientHost);
    }
}
