package app.related;

import visitors.OnPlaylistListener;

/**
 * The same listener as {@link OnPlaylistListener}.
 */
public interface PlaylistListener extends OnPlaylistListener {
}
