/*
 * A single-constant EventType enum that maps the fullscreen event name to OnFullscreenListener.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnFullscreenListener;

public enum FullscreenEvent
        implements EventType {

    FULLSCREEN("fullscreen", OnFullscreenListener.class)

    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    /**
     * The this qualifier is needed for eventClass, whose parameter shares the field name.
     */
    FullscreenEvent(String name, Class<? extends EventListener> eventClass) {
        this.eventName = name;
        this.eventClass = eventClass;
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
