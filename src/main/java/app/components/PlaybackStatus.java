package app.components;

/**
 * The playback status the controls show.
 */
public enum PlaybackStatus {
    PLAYING,
    PAUSED,
    LOADING
}
