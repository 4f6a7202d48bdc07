package event.payload;

import app.ads.event.RangeEvent;

/**
 * The "time" event for the event.listener interfaces, read from {@link RangeEvent}.
 */
public class TimeEvent {

    public final double position;
    public final double duration;

    public TimeEvent(RangeEvent event) {
        position = event.minimum;
        duration = event.maximum;
    }
}
