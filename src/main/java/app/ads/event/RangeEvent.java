/*
 * Holds a minimum and a maximum double, copied from low and high without any check that low does
 * not exceed high.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class RangeEvent extends ClientScope {

    public final double minimum;
    public final double maximum;

    public RangeEvent(@NonNull ClientHost clientHost, double low, double high) {
        super(clientHost);
        minimum = low;
        maximum = high;
    }
}
