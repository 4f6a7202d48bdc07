/*
 * Stores nothing beyond the client host; the two integers and two strings given to the constructor
 * are dropped.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class LabelPairEvent extends ClientScope {

    public LabelPairEvent(@NonNull ClientHost clientHost, @NonNull int type,
                          @NonNull int subtype, @NonNull String name, @NonNull String description) {
        super(clientHost);
    }
}
