package event.listener;

import app.ads.event.VolumeEvent;
import event.payload.PlaybackRateChangedEvent;

/**
 * {@link visitors.OnPlaybackRateChangedListener} with the event as {@link PlaybackRateChangedEvent}.
 */
public interface OnPlaybackRateChangedListener extends visitors.OnPlaybackRateChangedListener {
    void onPlaybackRateChanged(PlaybackRateChangedEvent event);

    @Override
    default void onPlaybackRateChanged(VolumeEvent event) {
        onPlaybackRateChanged(new PlaybackRateChangedEvent(event));
    }
}
