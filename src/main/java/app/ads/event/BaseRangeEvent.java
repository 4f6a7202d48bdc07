/*
 * Holds a named span given by start and end values, all fixed at construction, and reports kind 1,
 * which DetailedEvent and TimedRangeEvent override with their own constants.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import base.ClientScope;
import client.ClientHost;

/** Event representing a range. */
public class BaseRangeEvent extends ClientScope {

    public final String name;
    public final double start;
    public final double end;

    public BaseRangeEvent(@NonNull final ClientHost clientHost,
                          @NonNull final String name,
                          final double start, final double end) {
        super(clientHost);
        this.name = name;
        this.start = start;
        this.end = end;
    }

    public int getKind() {
        return 1;
    }
}
