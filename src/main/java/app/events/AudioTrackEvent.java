/*
 * Lists the two audio track events, each mapping an event name to the listener class that handles
 * it, and returns both through the EventType getters.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnAudioTrackChangedListener;
import visitors.OnAudioTracksListener;

public enum AudioTrackEvent
        implements EventType {

    /**
     * A list of alternate audio tracks to select.
     */
    AUDIO_TRACKS("audioTracks", OnAudioTracksListener.class),

    /**
     * The index of the audio track was set.
     */
    AUDIO_TRACK_CHANGED("audioTrackChanged", OnAudioTrackChangedListener.class)

    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    /**
     * The parameter shares the field's name, so the this qualifier is needed for that assignment;
     * eventName needs no qualifier.
     */
    AudioTrackEvent(String name, Class<? extends EventListener> eventClass) {
        eventName = name;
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
