/*
 * Keeps only the client host; the window width and height arguments are not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class SizedEvent extends ClientScope {

    public SizedEvent(@NonNull ClientHost clientHost, @NonNull int windowWidth, @NonNull int windowHeight) {
        super(clientHost);
    }
}
