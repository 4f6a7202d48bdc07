package listener;

/**
 * The same listener as {@link visitors.OnPlaylistItemListener}.
 */
public interface OnPlaylistItemListener extends visitors.OnPlaylistItemListener {
}
