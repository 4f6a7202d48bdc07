/*
 * Stores a single integer priority taken from the rank argument; the name, type, label, Marker and
 * value arguments are accepted but not kept.
 */
package app.ads.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.ClientScope;
import client.ClientHost;

public class TaggedEvent extends ClientScope {

    public final int priority;

    public TaggedEvent(@NonNull ClientHost clientHost,
                       @Nullable String name,
                       @NonNull int type,
                       @NonNull int rank,
                       @NonNull String label,
                       Marker location,
                       @NonNull int value) {
        super(clientHost);
        priority = rank;
    }
}
