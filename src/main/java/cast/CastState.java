package cast;

/**
 * Where a cast to a device stands.
 */
public enum CastState {
    CONNECTING,
    CONNECTED,
    ERROR,
    DISCONNECTED
}
