package tracks;

/**
 * A captions track. Only as much as the player event payloads need so far.
 */
public class Caption {
}
