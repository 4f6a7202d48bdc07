package visitors;

/**
 * The same listener as {@link OnPlaylistItemListener}.
 */
public interface PlaylistItemListener extends OnPlaylistItemListener {
}
