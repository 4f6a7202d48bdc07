package timeline.range;

/**
 * The seekable range of an item. Only as much as the player event payloads need so far.
 */
public class PlaybackProgress {
}
