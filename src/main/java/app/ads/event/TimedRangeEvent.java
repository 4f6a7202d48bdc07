/*
 * Adds a required Date to the named range of its parent and reports kind 3 in place of the
 * parent's 1.
 */
package app.ads.event;

import androidx.annotation.NonNull;

import java.util.Date;

import client.ClientHost;

/** Event representing a range with extra date information. */
public class TimedRangeEvent extends BaseRangeEvent {

    public final Date date;

    public TimedRangeEvent(@NonNull final ClientHost clientHost,
                           @NonNull final String name,
                           final double start,
                           final double end,
                           @NonNull final Date date) {
        super(clientHost, name, start, end);
        this.date = date;
    }

    /**
     * With 1 for the base range and 2 for DetailedEvent, this value lets callers tell the three
     * range classes apart through getKind.
     */
    @NonNull
    @Override
    public int getKind() {
        return 3;
    }
}
