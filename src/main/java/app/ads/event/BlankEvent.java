/*
 * Wraps only the client host and carries no data of its own beyond ClientScope.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class BlankEvent extends ClientScope {

    public BlankEvent(@NonNull final ClientHost clientHost) {
        super(clientHost);
    }
}
