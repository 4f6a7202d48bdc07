package y5;

/**
 * Component module for the app's back-end APIs.
 */
public final class CastManager {
}
