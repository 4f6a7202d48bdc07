package app.components;

/**
 * One of the pieces that the deprecated PlayerComponents bundle holds.
 */
public final class PlayerTracker {
}
