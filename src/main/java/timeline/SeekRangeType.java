package timeline;

import app.ads.event.EventListener;
import app.events.EventType;

/**
 * Events of the native player that have no JavaScript counterpart.
 */
public enum SeekRangeType implements EventType {

    SEEK_RANGE("seekRange", CueScaler.class);

    public final String eventName;
    public final Class<? extends EventListener> eventClass;

    SeekRangeType(String name, Class<? extends EventListener> clazz) {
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
