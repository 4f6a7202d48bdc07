/*
 * Stores one integer offset; the frameCount argument that precedes it is accepted but not kept.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

public class OffsetEvent extends ClientScope {

    public final int offset;

    public OffsetEvent(@NonNull final ClientHost clientHost, @NonNull final int frameCount, @NonNull final int offset) {
        super(clientHost);
        this.offset = offset;
    }
}
