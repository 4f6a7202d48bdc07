package event.payload;

import app.ads.event.ScaleEvent;

/**
 * The "seeked" event for the event.listener interfaces, read from {@link ScaleEvent}.
 */
public class SeekedEvent {

    public final double position;

    public SeekedEvent(ScaleEvent event) {
        position = event.scale;
    }
}
