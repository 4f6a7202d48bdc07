package app.playback2;

/**
 * The event listener a player session holds; PlayerEventListener is the one.
 */
public interface ProgramDetailsSubscriber {
}
