package player.events;

/**
 * The player's state as the native side last saw it.
 */
public interface PlayerModel {
}
