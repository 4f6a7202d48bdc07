package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

/** Plain event with no additional data, representing a basic occurrence. */
public class PlainEvent extends ClientScope {

    /**
     * Constructor records only the client host; no payload is attached to the event.
     */
    public PlainEvent(@NonNull final ClientHost clientHost) {
        super(clientHost);
    }
}
