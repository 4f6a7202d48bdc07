/*
 * Enumerates generic open and close events with their listener classes, exposed through the
 * EventType getters.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnCloseListener;
import visitors.OnOpenListener;

public enum OpenCloseEvent
        implements EventType {

    /**
     * The names open and close are shared with MediaEvent, whose constants target the media
     * listeners instead.
     */
    OPEN("open", OnOpenListener.class),

    CLOSE("close", OnCloseListener.class),

    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    OpenCloseEvent(String name, Class<? extends EventListener> clazz) {
        this.eventName = name;
        this.eventClass = clazz;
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
