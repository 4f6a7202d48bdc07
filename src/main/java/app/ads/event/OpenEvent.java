/*
 * Carries nothing beyond the client host passed up to ClientScope at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class OpenEvent extends ClientScope {

    public OpenEvent(@NonNull final ClientHost clientHost) {
        super(clientHost);
    }
}
