package timing;

/**
 * Media timing metadata. Only as much as the player event payloads need so far.
 */
public class Timing {
}
