/*
 * Wraps a single Anchor, stored by reference and fixed at construction, together with the client
 * host.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import timing.Anchor;
import base.ClientScope;
import client.ClientHost;

public class HolderEvent extends ClientScope {

    public final Anchor anchor;

    public HolderEvent(@NonNull ClientHost clientHost, @NonNull Anchor anchor) {
        super(clientHost);
        this.anchor = anchor;
    }
}
