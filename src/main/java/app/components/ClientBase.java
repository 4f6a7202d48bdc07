package app.components;

/**
 * A helper the player's parts share (MediaUtils).
 */
public interface ClientBase {
}
