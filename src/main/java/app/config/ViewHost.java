package app.config;

/**
 * The player's config. Only as much as the player event payloads need so far.
 */
public class ViewHost {
}
