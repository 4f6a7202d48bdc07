package visitors;

import app.ads.event.CountedListEvent;

/**
 * {@link OnAudioTracksListener} under the name its implementers use.
 */
public interface VisitorT0 extends OnAudioTracksListener {
    void onCountedListEvent(CountedListEvent event);

    @Override
    default void onAudioTracks(CountedListEvent event) {
        onCountedListEvent(event);
    }
}
