package listener;

/**
 * The same listener as {@link visitors.OnAudioTracksListener}.
 */
public interface OnAudioTracksListener extends visitors.OnAudioTracksListener {
}
