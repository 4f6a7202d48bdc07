/*
 * Enumerates media open, close and play events, each mapping an event name to its listener class
 * through the EventType getters.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnMediaCloseListener;
import visitors.OnMediaOpenListener;
import visitors.OnMediaPlayListener;

public enum MediaEvent
        implements EventType {

    /**
     * The open事件
     */
    OPEN("open", OnMediaOpenListener.class),

    /**
     * The close事件
     */
    CLOSE("close", OnMediaCloseListener.class),

    /**
     * The play事件
     */
    PLAY("play", OnMediaPlayListener.class);

    public String eventName;

    public Class<? extends EventListener> eventClass;

    /**
     * The strings open and play are also used by OpenCloseEvent and PlaybackEvent with other
     * listeners, so a name alone does not identify the enum.
     */
    MediaEvent(String name, Class<? extends EventListener> clazz) {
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
