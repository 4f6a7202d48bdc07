/*
 * Enumerates playlist events, each mapping an event name to its listener class and exposing both
 * through the EventType getters.
 */
package app.events;

import app.ads.event.EventListener;

import visitors.OnPlaylistCompleteListener;
import visitors.OnPlaylistItemListener;
import visitors.OnPlaylistListener;

public enum PlaylistEvent
        implements EventType {

    /**
     * A new playlist has been loaded.
     */
    PLAYLIST("playlist", OnPlaylistListener.class),

    /**
     * A new playlist item is loading.
     */
    PLAYLIST_ITEM("playlistItem", OnPlaylistItemListener.class),

    /**
     * The playlist has finished playing.
     */
    PLAYLIST_COMPLETE("playlistComplete", OnPlaylistCompleteListener.class),

    ;

    public String eventName;
    public Class<? extends EventListener> eventClass;

    /**
     * Runs once per constant during enum class initialization and stores the name and listener
     * class given in the constant list.
     */
    PlaylistEvent(String name, Class<? extends EventListener> clazz) {
        eventName = name;
        eventClass = clazz;
    }

    /**
     * Declaring the getter final stops constant-specific bodies from overriding it.
     */
    @Override
    public final String getEventName() {
        return eventName;
    }

    @Override
    public final Class<? extends EventListener> getEventClass() {
        return eventClass;
    }
}
