package app.audio;

import org.json.JSONArray;

import player.events.JsEventTrigger;
import player.quality.QualityLevel;

/**
 * Tells the page what the native provider does: its state, seek range and seeks, its quality
 * levels and audio tracks, each as a jwplayer.mobileSdk.trigger call for the provider.
 */
public final class AudioTrackRepository {
    private static final String[] STATES = {"playing", "paused", "loading", "buffering", "idle", "complete"};

    public final JsEventTrigger scriptHost;
    public final JsEventTrigger eventSink;

    public AudioTrackRepository(JsEventTrigger trigger) {
        this.scriptHost = trigger;
        this.eventSink = trigger;
    }

    private static String quoted(String value) {
        return String.format("'%s'", value);
    }

    /**
     * state: 1 playing, 2 paused, 3 loading, 4 buffering, 5 idle, 6 complete.
     */
    public final void onStateChanged(String providerId, int state) {
        scriptHost.triggerEventWithTwoArgs(quoted("state"), quoted(providerId), quoted(STATES[state - 1]));
    }

    public final void onSeekRange(String providerId, long start, long end) {
        scriptHost.triggerEventWithThreeArgs(quoted("seekRange"), quoted(providerId), String.valueOf(start),
                String.valueOf(end));
    }

    public final void onSeek(String providerId) {
        scriptHost.triggerEvent(quoted("seek"), quoted(providerId));
    }

    public final void onLevels(String providerId, JSONArray levels) {
        scriptHost.triggerEventWithTwoArgs(quoted("levels"), quoted(providerId), levels.toString());
    }

    public final void onLevelChanged(String providerId, boolean auto, QualityLevel level, String reason) {
        scriptHost.triggerEventWithFourArgs(quoted("levelChanged"), quoted(providerId), String.valueOf(auto),
                String.valueOf(level.index), quoted(reason));
    }

    public final void onAudioTracks(String providerId, JSONArray tracks, int current) {
        scriptHost.triggerEventWithThreeArgs(quoted("audioTracks"), quoted(providerId), tracks.toString(),
                String.valueOf(current));
    }
}
