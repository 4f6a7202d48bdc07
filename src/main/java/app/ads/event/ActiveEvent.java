/*
 * Carries a single boolean flag, fixed at construction, alongside the client host given to
 * ClientScope.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class ActiveEvent extends ClientScope {

    public final boolean active;

    public ActiveEvent(@NonNull final ClientHost clientHost, final boolean active) {
        super(clientHost);
        this.active = active;
    }
}
