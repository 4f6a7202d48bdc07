/*
 * Keeps only the client host; the width and height arguments are not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class RatioEvent extends ClientScope {

    public RatioEvent(@NonNull ClientHost clientHost, @NonNull int width, @NonNull int height) {
        super(clientHost);
    }
}
