package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

/** Plain event with no additional data, representing a basic occurrence. */
public class EmptyEvent extends ClientScope {

    /**
     * Only the client host is recorded; the event holds no other state.
     */
    public EmptyEvent(@NonNull final ClientHost clientHost) {
        super(clientHost);
    }
}
