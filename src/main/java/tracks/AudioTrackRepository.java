package tracks;

import playlist.PlaylistItem;

/**
 * The item chosen to play next, and the mode it comes from ("playlist" or "discovery").
 */
public class AudioTrackRepository {
    public final PlaylistItem item;
    public final String mode;

    public AudioTrackRepository(PlaylistItem item, String mode) {
        this.item = item;
        this.mode = mode;
    }
}
