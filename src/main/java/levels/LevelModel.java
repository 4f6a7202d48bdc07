package levels;

/**
 * Where the playlist bridge looks up the quality levels the native player knows.
 */
public interface LevelModel {
}
