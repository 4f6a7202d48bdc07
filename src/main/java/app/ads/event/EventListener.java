package app.ads.event;

/**
 * Root of the player's event listener interfaces.
 */
public interface EventListener {
}
