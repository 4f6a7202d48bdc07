package event.payload;

import app.ads.event.VolumeEvent;

/**
 * The "playbackRateChanged" event for the event.listener interfaces, read from {@link VolumeEvent}.
 */
public class PlaybackRateChangedEvent {

    public final double playbackRate;

    public PlaybackRateChangedEvent(VolumeEvent event) {
        playbackRate = event.volume;
    }
}
