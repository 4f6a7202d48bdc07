package app.listeners;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * Told of the video size.
 */
public interface VideoSizeListener {
    void onVideoSizeChanged(VideoSize videoSize);
}
