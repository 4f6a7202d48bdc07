/*
 * Holds an index, a width and a height, the latter two as doubles, all copied straight from the
 * constructor and fixed afterwards.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class GeoEvent extends ClientScope {

    public final int index;
    public final double width;
    public final double height;

    public GeoEvent(@NonNull ClientHost clientHost, int index,
                    double width, double height) {
        super(clientHost);
        this.index = index;
        this.width = width;
        this.height = height;
    }
}
