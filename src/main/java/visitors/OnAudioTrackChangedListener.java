package visitors;

import app.ads.event.EventListener;
import app.ads.event.RetryEvent;

/**
 * Receives the player's "audioTrackChanged" event.
 */
public interface OnAudioTrackChangedListener extends EventListener {
    void onAudioTrackChanged(RetryEvent event);
}
