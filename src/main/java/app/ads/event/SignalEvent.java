/*
 * Keeps only the client host; the position argument is not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class SignalEvent extends ClientScope {

    public SignalEvent(@NonNull ClientHost clientHost, @NonNull int position) {
        super(clientHost);
    }
}
