package player.state;

/**
 * The kind of stream the control bar shows: live, live with a DVR window, on demand, or not known
 * yet.
 */
public enum PlaybackState {
    LIVE,
    DVR,
    VOD,
    UNKNOWN
}
