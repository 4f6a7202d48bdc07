/*
 * Player states, declared in the order of monitorStateName's codes 1 to 5.
 */
package analytics;

/**
 * Player states
 */
public enum PlayerState {
    STOPPED,
    PLAYING,
    BUFFERING,
    PAUSED,
    UNKNOWN
}
