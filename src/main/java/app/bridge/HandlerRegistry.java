/*
 * Wires the player's event bridges together in one constructor call. The constructor puts
 * seventeen bridges into handlers in a fixed order, then appends each one, in that same order, to
 * the caller's listener list. Three of them are also kept in their own typed fields for direct
 * access.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.List;

import app.bridge2.DefaultEventBridge;
import app.bridge2.LoggingEventBridge;
import app.bridge2.PlayerEventBridge;
import app.bridge2.PlaylistEventBridge;
import app.bridge2.ScriptSource;
import app.events.AdEvent2;
import app.events.AudioTrackEvent;
import app.events.BufferEvent;
import app.events.CaptionEvent;
import app.events.CastEvent;
import app.events.ControlsEvent;
import app.events.EventType;
import app.events.FullscreenEvent;
import app.events.MediaEvent;
import app.events.OpenCloseEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.events.ViewableEvent;
import app.events.VolumeEvent;
import client.ClientHost.Listener;

/**
 * Collects every event bridge, appends each one to the caller's listener list, and keeps the ones
 * that are also ScriptSource.
 */
public final class HandlerRegistry {
    /**
     * Also present in handlers; this field only gives typed access to the same object.
     */
    public final DefaultEventBridge eventSink;
    public final PlaylistEventBridge reporter;
    public final LoggingEventBridge dispatcher;
    public final List<ScriptSource> listeners;
    /**
     * Filled once by the constructor in parameter order; because it is public and not final,
     * callers can still replace or change it.
     */
    public List<PlayerEventBridge<? extends EventType>> handlers = new ArrayList<>();
    /**
     * The caller's eventListeners list is changed in place and grows by one entry per bridge.
     * Since each bridge goes into that list, every PlayerEventBridge must also be a
     * ClientHost.Listener.
     */
    public HandlerRegistry(PlayerEventBridge<AdEvent2> adEvents,
                           PlayerEventBridge<PlaylistEvent> playlistEvents,
                           LoggingEventBridge dispatcher,
                           PlayerEventBridge<AudioTrackEvent> audioTrackEvents,
                           PlayerEventBridge<BufferEvent> bufferEvents,
                           PlayerEventBridge<CaptionEvent> captionEvents,
                           PlayerEventBridge<ControlsEvent> controlsEvents,
                           DefaultEventBridge eventSink,
                           PlaylistEventBridge reporter,
                           PlayerEventBridge<MediaEvent> mediaEvents,
                           PlayerEventBridge<OpenCloseEvent> openCloseEvents,
                           PlayerEventBridge<SeekEvent> seekEvents,
                           PlayerEventBridge<ViewableEvent> viewableEvents,
                           PlayerEventBridge<VolumeEvent> volumeEvents,
                           PlayerEventBridge<SetupEvent> setupEvents,
                           PlayerEventBridge<FullscreenEvent> fullscreenEvents,
                           PlayerEventBridge<CastEvent> castEvents,
                           ArrayList<Listener> eventListeners) {
        this.dispatcher = dispatcher;
        this.eventSink = eventSink;
        this.reporter = reporter;
        // Built in a local list so the final listeners field is assigned only once, after the
        // loop.
        ArrayList<ScriptSource> tempListeners = new ArrayList<>();
        handlers.add(adEvents);
        handlers.add(playlistEvents);
        handlers.add(dispatcher);
        handlers.add(audioTrackEvents);
        handlers.add(bufferEvents);
        handlers.add(captionEvents);
        handlers.add(controlsEvents);
        handlers.add(eventSink);
        handlers.add(reporter);
        handlers.add(mediaEvents);
        handlers.add(openCloseEvents);
        handlers.add(seekEvents);
        handlers.add(viewableEvents);
        handlers.add(volumeEvents);
        handlers.add(setupEvents);
        handlers.add(fullscreenEvents);
        handlers.add(castEvents);
        // A null argument is still added to handlers and eventListeners, but instanceof is false
        // for null, so it never reaches listeners.
        for (PlayerEventBridge<? extends EventType> handler : handlers) {
            eventListeners.add(handler);
            // Only bridges that also implement ScriptSource go into listeners.
            if (handler instanceof ScriptSource) {
                tempListeners.add((ScriptSource) handler);
            }
        }
        listeners = tempListeners;
    }
}
