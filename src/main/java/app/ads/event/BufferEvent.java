/*
 * Wraps the client host only; the median and average buffer values passed in are not stored.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class BufferEvent extends ClientScope {

    public BufferEvent(
            @NonNull final ClientHost clientHost, @NonNull final int medianBuffer, @NonNull final int averageBuffer) {
        super(clientHost);
    }
}
