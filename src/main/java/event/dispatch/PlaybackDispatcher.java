package event.dispatch;

import android.os.Handler;

import java.util.Set;

import client.ClientScope;

import app.ads.event.EventListener;
import app.ads.event.IndexEvent;
import app.ads.event.ListIndexEvent;
import event.PlaylistDataEvent;

import app.events.CaptionEvent;

import listeners.IndexEventListener;
import listeners.ListIndexEventListener;
import listeners.PlaylistDataEventListener;

/**
 * Dispatches CaptionEvent ordinals 0 to 2 to the list-index, index and playlist-data callbacks.
 */
public final class PlaybackDispatcher extends BaseDispatcher<CaptionEvent> {

    public PlaybackDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void notifyListeners(CaptionEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of CaptionEvent
        switch (type.ordinal()) {
            // clientScope must be an instance of the event class for the type, otherwise the cast
            // fails before any listener runs.
            case 0:
                for (EventListener listener : listenerSet) {
                    ((ListIndexEventListener) listener).onListIndexEvent((ListIndexEvent) clientScope);
                }
                break;
            case 1:
                for (EventListener listener : listenerSet) {
                    ((IndexEventListener) listener).onIndexEvent((IndexEvent) clientScope);
                }
                break;
            case 2:
                for (EventListener listener : listenerSet) {
                    ((PlaylistDataEventListener) listener).onPlaylistDataEvent((PlaylistDataEvent) clientScope);
                }
                break;

        }
    }
}
