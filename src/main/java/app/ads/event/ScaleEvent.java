/*
 * Carries a single double scale value, fixed at construction, along with the client host.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class ScaleEvent extends ClientScope {

    public final double scale;

    public ScaleEvent(@NonNull ClientHost clientHost, double scale) {
        super(clientHost);
        this.scale = scale;
    }
}
