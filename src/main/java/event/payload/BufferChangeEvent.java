package event.payload;

import app.ads.event.GeoEvent;

/**
 * The "bufferChange" event for the event.listener interfaces, read from {@link GeoEvent}.
 */
public class BufferChangeEvent {

    public final int percent;
    public final double duration;

    public BufferChangeEvent(GeoEvent event) {
        percent = event.index;
        duration = event.width;
    }
}
