/*
 * Keeps only the client host; the required Source argument is accepted but not retained on the
 * event.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import playlist.Source;
import base.ClientScope;
import client.ClientHost;

public class ResourceEvent extends ClientScope {

    public ResourceEvent(@NonNull final ClientHost clientHost,
                         @NonNull final Source source) {
        super(clientHost);
    }
}
