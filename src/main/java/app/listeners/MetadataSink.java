package app.listeners;

/**
 * Where the player's in-band metadata goes; PlayerEventHandler is the one.
 */
public interface MetadataSink {
}
