package visitors;

/**
 * A {@link PlaylistObserver} subscribed through the player's public subscribe.
 */
public interface AdRegistryListener extends PlaylistObserver {
}
