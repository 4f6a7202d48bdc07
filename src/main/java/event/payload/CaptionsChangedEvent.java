package event.payload;

import app.ads.event.IndexEvent;

/**
 * The "captionsChanged" event for the event.listener interfaces, read from {@link IndexEvent}.
 */
public class CaptionsChangedEvent {

    public final int currentTrack;

    public CaptionsChangedEvent(IndexEvent event) {
        currentTrack = event.index;
    }
}
