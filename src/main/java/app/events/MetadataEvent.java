/*
 * Enumerates metadata events, pairing each event name with its listener class and returning both
 * through the EventType getters.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnMetaListener;
import visitors.OnMetadataCueParsedListener;

public enum MetadataEvent
        implements EventType {

    META("meta", OnMetaListener.class),

    /**
     * A metadata cue was parsed.
     */
    METADATA_CUE_PARSED("metadataCueParsed", OnMetadataCueParsedListener.class),

    /**
     * The trailing comma after the last constant is legal Java, so new constants can be appended
     * before this semicolon.
     */
    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    MetadataEvent(String name, Class<? extends EventListener> clazz) {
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
