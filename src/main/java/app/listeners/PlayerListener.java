package app.listeners;

import app.playback2.MediaPlayerHandle;

/**
 * Told of each player session a load builds, and of its timelines.
 */
public interface PlayerListener extends TimelineListener {
    void onPlayerAttached(MediaPlayerHandle player);
}
