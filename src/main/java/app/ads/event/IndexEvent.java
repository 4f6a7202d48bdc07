/*
 * Carries one integer index, fixed at construction, alongside the client host.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class IndexEvent extends ClientScope {

    public final int index;

    public IndexEvent(@NonNull ClientHost clientHost, int index) {
        super(clientHost);
        this.index = index;
    }
}
