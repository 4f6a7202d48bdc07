package app.events;

import app.ads.event.EventListener;

import visitors.OnBufferListener;
import visitors.OnCompleteListener;
import visitors.OnErrorListener;
import visitors.OnFirstFrameListener;
import visitors.OnIdleListener;
import visitors.OnPauseListener;
import visitors.OnPlayListener;
import visitors.OnPlaybackRateChangedListener;
import visitors.OnWarningListener;

/**
 * Player state events. "play" is also the name of MediaEvent.PLAY, so a lookup by name must also
 * know which enum it belongs to.
 */
public enum PlaybackEvent
        implements EventType {

    /**
     * Fires when the player enters its playing state.
     */
    PLAY("play", OnPlayListener.class),

    /**
     * Fires when playback is paused.
     */
    PAUSE("pause", OnPauseListener.class),

    /**
     * Fires when the player enters its buffering state.
     */
    BUFFER("buffer", OnBufferListener.class),

    /**
     * Fires when the player enters its idle state.
     */
    IDLE("idle", OnIdleListener.class),

    /**
     * Fires when playback completes.
     */
    COMPLETE("complete", OnCompleteListener.class),

    /**
     * 播放的每个内容的第一帧
     */
    FIRST_FRAME("firstFrame", OnFirstFrameListener.class),

    /**
     * Triggered when playback errors.
     */
    ERROR("error", OnErrorListener.class),

    /**
     * Triggered when playback issues.
     */
    WARNING("warning", OnWarningListener.class),

    /**
     * Last constant before the terminator; appending after it leaves the earlier ordinals
     * unchanged.
     */
    PLAYBACK_RATE_CHANGED("playbackRateChanged", OnPlaybackRateChangedListener.class),

    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    /**
     * Stores the name and listener class unchanged for the getters below.
     */
    PlaybackEvent(String name, Class<? extends EventListener> clazz) {
        eventName = name;
        eventClass = clazz;
    }

    @Override
    public final String getEventName() {
        return eventName;
    }

    @Override
    public final Class<? extends EventListener> getEventClass() {
        return eventClass;
    }
}
