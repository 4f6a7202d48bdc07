package monitor;

/**
 * Watches a session's player and reports what changes.
 */
public interface Monitor {
}
