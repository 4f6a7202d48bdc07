/*
 * A one-constant EventType enum that ties the bufferChange event name to OnBufferChangeListener.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnBufferChangeListener;

public enum BufferEvent
        implements EventType {
    /**
     * A change in the player's buffer.
     */
    BUFFER_CHANGE("bufferChange", OnBufferChangeListener.class),

    /**
     * The trailing comma before this semicolon is legal Java and lets constants be appended
     * without editing the previous line.
     */
    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    BufferEvent(String name, Class<? extends EventListener> clazz) {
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
