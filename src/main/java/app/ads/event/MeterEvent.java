/*
 * Keeps only the client host; the double value passed in is not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class MeterEvent extends ClientScope {

    public MeterEvent(@NonNull ClientHost clientHost, double value) {
        super(clientHost);
    }
}
