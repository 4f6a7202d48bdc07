package player.events;

import java.util.List;

import app.model.MediaTagInfo;

/**
 * Told when the web player starts buffering on the native side's behalf, and given the ad cues to
 * show on the web player's timeline.
 */
public interface PlayerEventSink {
    void onBuffer();

    void setCues(List<MediaTagInfo> cues);
}
