/*
 * Carries no data beyond the client host handed to ClientScope at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class ReadyEvent extends ClientScope {

    public ReadyEvent(@NonNull final ClientHost clientHost) {
        super(clientHost);
    }
}
