package app.playback2;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.metrics.BandwidthProvider;

/**
 * Registered on each player and on its media source, next to PlayerEventListener. It keeps the
 * session's track selector and bandwidth provider; the callbacks it takes have no work in this
 * tree (the bandwidth provider declares none), so all of them keep the library's defaults.
 */
public final class DefaultPlayerFactory implements Player.Listener, MediaSourceEventListener {
    public final DefaultTrackSelector trackSelector;
    public final BandwidthProvider bandwidthProvider;

    public DefaultPlayerFactory(DefaultTrackSelector trackSelector, BandwidthProvider bandwidthProvider) {
        this.trackSelector = trackSelector;
        this.bandwidthProvider = bandwidthProvider;
    }
}
