package event.payload;

import app.ads.event.ListIndexEvent;
import java.util.List;
import tracks.Caption;

/**
 * The "captionsList" event for the event.listener interfaces, read from {@link ListIndexEvent}.
 */
public class CaptionsListEvent {

    public final List<Caption> tracks;
    public final int currentTrack;

    public CaptionsListEvent(ListIndexEvent event) {
        tracks = event.segments;
        currentTrack = event.count;
    }
}
