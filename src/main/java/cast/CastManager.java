package cast;

/**
 * The cast session manager. Only as much as the player event payloads need so far.
 */
public class CastManager {
}
