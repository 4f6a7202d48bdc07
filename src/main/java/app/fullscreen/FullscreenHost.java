package app.fullscreen;

/**
 * What takes the player to fullscreen and back.
 */
public interface FullscreenHost {
}
