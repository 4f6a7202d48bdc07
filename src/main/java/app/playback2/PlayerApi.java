package app.playback2;

/**
 * What a web player's provider reports as its session controller; PlayerController is the one.
 */
public interface PlayerApi {
}
