package listener;

/**
 * The same listener as {@link visitors.OnAudioTrackChangedListener}.
 */
public interface OnAudioTrackChangedListener extends visitors.OnAudioTrackChangedListener {
}
