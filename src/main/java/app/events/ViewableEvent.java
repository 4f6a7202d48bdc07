/*
 * A single-constant EventType enum that ties the viewable event name to OnViewableListener.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnViewableListener;

/**
 * 是否可见
 */
public enum ViewableEvent
        implements EventType {

    VIEWABLE("viewable", OnViewableListener.class)

    ;

    public String eventName;

    public Class<? extends EventListener> eventClass;

    /**
     * eventName needs no qualifier because its parameter is named ename, while the eventClass
     * parameter shadows the field and needs this.
     */
    ViewableEvent(String ename, Class<? extends EventListener> eventClass) {
        eventName = ename;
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
