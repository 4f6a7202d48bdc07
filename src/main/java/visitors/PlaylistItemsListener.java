package visitors;

/**
 * A {@link RangeEventListener} subscribed through the player's public subscribe.
 */
public interface PlaylistItemsListener extends RangeEventListener {
}
