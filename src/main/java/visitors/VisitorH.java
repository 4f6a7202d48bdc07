package visitors;

import app.ads.event.VolumeEvent;

/**
 * {@link OnPlaybackRateChangedListener} under the name its implementers use.
 */
public interface VisitorH extends OnPlaybackRateChangedListener {
    void onVolumeEvent(VolumeEvent event);

    @Override
    default void onPlaybackRateChanged(VolumeEvent event) {
        onVolumeEvent(event);
    }
}
