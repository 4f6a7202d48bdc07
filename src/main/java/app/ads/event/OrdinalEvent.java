/*
 * Carries one integer, taken from the yieldLog argument and fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class OrdinalEvent extends ClientScope {

    public final int ordinal;

    public OrdinalEvent(@NonNull ClientHost clientHost, int yieldLog) {
        super(clientHost);
        ordinal = yieldLog;
    }
}
