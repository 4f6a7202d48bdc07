/*
 * Carries one double volume, fixed at construction, with no clamping or range check on the value.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class VolumeEvent extends ClientScope {

    public final double volume;

    public VolumeEvent(@NonNull final ClientHost clientHost, final double volume) {
        super(clientHost);
        this.volume = volume;
    }
}
