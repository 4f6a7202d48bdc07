package visitors;

/**
 * The same listener as {@link OnPlaybackRateChangedListener}.
 */
public interface PlaybackRateListener extends OnPlaybackRateChangedListener {
}
