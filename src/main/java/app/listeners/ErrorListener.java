package app.listeners;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * Told of the player's errors, state changes, first frame and video size.
 */
public interface ErrorListener {
    default void onError(Exception exception) {
    }

    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onVideoSizeChanged(VideoSize videoSize) {
    }
}
