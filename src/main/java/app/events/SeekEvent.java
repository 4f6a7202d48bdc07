package app.events;

import app.ads.event.EventListener;

import visitors.OnSeekListener;
import visitors.OnSeekedListener;
import visitors.OnTimeListener;

/**
 * Seek events. TIME is grouped here even though it fires at intervals during playback, not only
 * around seeks.
 */
public enum SeekEvent
        implements EventType {

    /**
     * The player is adjusting its current playback position.
     */
    SEEK("seek", OnSeekListener.class),

    /**
     * The player has finished seeking to a new position.
     */
    SEEKED("seeked", OnSeekedListener.class),

    /**
     * This event is fired at a regular interval as the media is playing.
     */
    TIME("time", OnTimeListener.class),
    /**
     * The lone semicolon ends the constant list after the trailing comma.
     */
    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    SeekEvent(String name, Class<? extends EventListener> clazz) {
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
