package app.listeners;

import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Told of the playback speed.
 */
public interface PlaybackParametersListener {
    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
}
