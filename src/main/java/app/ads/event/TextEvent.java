/*
 * Keeps only the client host; the source string passed in is not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class TextEvent extends ClientScope {

    public TextEvent(@NonNull final ClientHost clientHost, @NonNull final String source) {
        super(clientHost);
    }
}
