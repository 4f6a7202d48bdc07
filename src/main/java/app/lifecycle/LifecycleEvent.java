package app.lifecycle;

/**
 * The host's lifecycle steps that the player's parts register for.
 */
public enum LifecycleEvent {
    ON_PAUSE,
    ON_RESUME,
    ON_STOP,
    ON_DESTROY
}
