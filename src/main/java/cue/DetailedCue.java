package cue;

import java.util.Date;
import java.util.Map;

import timing.Anchor;

/**
 * An HLS date range as a cue: its id, times, attributes, tag and start date.
 */
public class DetailedCue extends Anchor {
    public final String name;
    public final double end;
    public final Map<String, String> extras;
    public final String title;
    public final Date timestamp;
    public final double ratio;

    public DetailedCue(String name, double start, double end, Map<String, String> extras, String title,
                       Date timestamp, double ratio) {
        super(start);
        this.name = name;
        this.end = end;
        this.extras = extras;
        this.title = title;
        this.timestamp = timestamp;
        this.ratio = ratio;
    }
}
