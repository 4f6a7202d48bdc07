package visitors;

import app.ads.event.CountedListEvent;
import app.ads.event.EventListener;

/**
 * Receives the player's "audioTracks" event.
 */
public interface OnAudioTracksListener extends EventListener {
    void onAudioTracks(CountedListEvent event);
}
