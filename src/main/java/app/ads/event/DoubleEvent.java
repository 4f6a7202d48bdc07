/*
 * Stores one double, fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

/** Event providing a floating point value. */
public class DoubleEvent extends ClientScope {

    public final double ratio;

    public DoubleEvent(
            @NonNull final ClientHost clientHost, final double ratioStart, final double ratioEnd) {
        super(clientHost);
        // Only ratioEnd is kept; ratioStart is accepted but does not reach any field.
        ratio = ratioEnd;
    }
}
