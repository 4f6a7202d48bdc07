package visitors;

import app.ads.event.RetryEvent;

/**
 * {@link OnAudioTrackChangedListener} under the name its implementers use.
 */
public interface VisitorF1 extends OnAudioTrackChangedListener {
    void onRetryEvent(RetryEvent event);

    @Override
    default void onAudioTrackChanged(RetryEvent event) {
        onRetryEvent(event);
    }
}
