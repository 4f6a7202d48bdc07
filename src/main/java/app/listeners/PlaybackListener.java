package app.listeners;

/**
 * Told when the formats in use change.
 */
public interface PlaybackListener extends MetadataSink {
    void updateTracks();
}
