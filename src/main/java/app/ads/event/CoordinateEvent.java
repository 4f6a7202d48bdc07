/*
 * Records two doubles fixed at construction; the remaining constructor arguments are accepted but
 * not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.ClientScope;
import client.ClientHost;

public class CoordinateEvent extends ClientScope {

    public final double latitude;
    public final double longitude;

    public CoordinateEvent(
            @NonNull final ClientHost clientHost,
            @NonNull final int duration,
            @Nullable final String maxZoom,
            final double minLat,
            final double maxLat,
            final int minLon,
            @NonNull final String maxLon) {
        super(clientHost);
        // latitude comes from minLat and longitude from maxLat; neither the int minLon nor the
        // String maxLon feeds either field.
        latitude = minLat;
        longitude = maxLat;
    }
}
