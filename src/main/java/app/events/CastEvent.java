/*
 * A single-constant EventType enum that maps the cast event name to OnCastListener and returns
 * both through the interface getters.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnCastListener;

public enum CastEvent
        implements EventType {

    /**
     * The active Cast session state has changed.
     */
    CAST("cast", OnCastListener.class)

    ;

    public String eventName;

    public Class<? extends EventListener> eventClass;

    /**
     * Each constant passes its name and listener class here once, when the enum class is
     * initialized.
     */
    CastEvent(String name, Class<? extends EventListener> clazz) {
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
