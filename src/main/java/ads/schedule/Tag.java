package ads.schedule;

/**
 * An ad tag of a schedule. Only as much as the player event payloads need so far.
 */
public class Tag {
}
