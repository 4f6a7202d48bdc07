package tracks;

/**
 * A text track of the native player. Only as much as the player event payloads need so far.
 */
public class Track {
}
