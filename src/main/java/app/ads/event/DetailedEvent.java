/*
 * Extends the range event with a string map, a title, a ratio and an optional timestamp, and
 * reports kind 2 so callers can tell it from a plain range.
 */
package app.ads.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Map;

import client.ClientHost;

public class DetailedEvent extends BaseRangeEvent {

    public final Map<String, String> extras;
    public final String title;
    public final double ratio;
    public final Date timestamp;

    public DetailedEvent(@NonNull final ClientHost clientHost,
                         @NonNull final Map<String, String> properties,
                         @NonNull final String url,
                         final double from,
                         final double till,
                         @NonNull final String playerName,
                         @Nullable final Date timestamp,
                         final double ratio) {
        // The url argument becomes the inherited name, and from and till become start and end.
        super(clientHost, url, from, till);
        this.extras = properties;
        this.title = playerName;
        // May be null, as the parameter allows.
        this.timestamp = timestamp;
        this.ratio = ratio;
    }

    @Override
    public int getKind() {
        return 2;
    }
}
