package app.playback2;

/**
 * A player session as the wrapper and the helpers hold it; PlayerTrackController is the one.
 */
public interface MediaPlayerHandle {
}
