package cue;

import java.util.Date;

import timing.Anchor;

/**
 * An HLS program date as a cue.
 */
public class TimedRangeCue extends Anchor {
    public final String name;
    public final double end;
    public final Date date;

    public TimedRangeCue(String name, double start, double end, Date date) {
        super(start);
        this.name = name;
        this.end = end;
        this.date = date;
    }
}
