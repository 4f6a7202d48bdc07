package handlers;

/**
 * What shows the player in fullscreen and back.
 */
public interface FullscreenHandler {
    void onFullscreenRequested();

    void onFullscreenExitRequested();
}
