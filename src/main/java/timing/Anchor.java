package timing;

/**
 * A metadata cue. Only as much as the player event payloads need so far.
 */
public class Anchor {
}
