package app.hub;

/**
 * A part that joins the player's listener hub.
 */
public interface MediaStateListener {
}
