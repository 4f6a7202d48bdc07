package ads;

/**
 * An ad creative. Only as much as the player event payloads need so far.
 */
public class Creative {
}
