/*
 * Stores one integer position, taken from the pageIndex argument and fixed at construction.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class PositionEvent extends ClientScope {

    public final int position;

    public PositionEvent(@NonNull ClientHost clientHost, int pageIndex) {
        super(clientHost);
        position = pageIndex;
    }
}
