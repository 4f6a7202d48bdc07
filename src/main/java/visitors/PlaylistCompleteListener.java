package visitors;

/**
 * The same listener as {@link OnPlaylistCompleteListener}.
 */
public interface PlaylistCompleteListener extends OnPlaylistCompleteListener {
}
