/*
 * Carries a single boolean, fixed at construction, along with the client host given to
 * ClientScope.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class LockEvent extends ClientScope {

    public final boolean locked;

    public LockEvent(@NonNull final ClientHost clientHost, final boolean locked) {
        super(clientHost);
        this.locked = locked;
    }
}
