/*
 * Enumerates the mute and volume events, each storing its event name and listener class and
 * returning them through the EventType getters.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnMuteListener;
import visitors.OnVolumeListener;

public enum VolumeEvent
        implements EventType {

    MUTE("mute", OnMuteListener.class),

    /**
     * The semicolon after VOLUME ends the constant list, so appending a constant means changing it
     * to a comma first.
     */
    VOLUME("volume", OnVolumeListener.class);

    public String eventName;

    public Class<? extends EventListener> eventClass;

    VolumeEvent(String name, Class<? extends EventListener> eventClass) {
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
