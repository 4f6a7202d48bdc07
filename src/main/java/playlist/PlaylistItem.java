package playlist;

/**
 * A playlist entry. Only as much as the player event payloads need so far.
 */
public class PlaylistItem {
}
