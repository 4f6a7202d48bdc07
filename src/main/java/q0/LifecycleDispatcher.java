package q0;

/**
 * Passes the app process's lifecycle on to its listeners.
 */
public interface LifecycleDispatcher {
}
