/*
 * Carries nothing beyond the client host that ClientScope receives at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class CloseEvent extends ClientScope {

    public CloseEvent(@NonNull final ClientHost clientHost) {
        super(clientHost);
    }
}
