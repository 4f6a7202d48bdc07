package app.source;

/**
 * A provider that gives up the screen when another one becomes the active player.
 */
public interface AdPlaybackListener {
    void resumeRendering();
}
