package visitors;

import app.ads.event.EventListener;
import app.ads.event.VolumeEvent;

/**
 * Receives the player's "playbackRateChanged" event.
 */
public interface OnPlaybackRateChangedListener extends EventListener {
    void onPlaybackRateChanged(VolumeEvent event);
}
