/*
 * Turns a posted CaptionEvent into a call on the matching caption listener, run on the handler's
 * thread after BaseDispatcher.postEvent finds listeners for the ordinal.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Set;

import base.ClientScope;

import app.ads.event.EventListener;
import app.ads.event.IndexEvent;
import app.ads.event.ListIndexEvent;
import app.ads.event.PlaylistEvent;

import app.events.CaptionEvent;

import visitors.OnCaptionTextListener;
import visitors.OnCaptionsChangedListener;
import visitors.OnCaptionsListListener;

public final class PlaybackDispatcher extends BaseDispatcher<CaptionEvent> {

    public PlaybackDispatcher(Handler handler) {
        super(handler);
    }

    /**
     * The clientScope class differs per case, so a poster must pair each ordinal with its event
     * class; a mismatch throws ClassCastException on the first listener, and no listener in that
     * case is called.
     */
    @Override
    public final void notifyListeners(CaptionEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of CaptionEvent
        switch (type.ordinal()) {
            case 0:
                for (EventListener listener : listenerSet) {
                    ((OnCaptionsListListener) listener).onCaptionsList((ListIndexEvent) clientScope);
                }
                break;
            case 1:
                for (EventListener listener : listenerSet) {
                    ((OnCaptionsChangedListener) listener).onCaptionsChanged((IndexEvent) clientScope);
                }
                break;
            case 2:
                // The class passed here is app.ads.event.PlaylistEvent, distinct from
                // app.events.PlaylistEvent, the event-type enum used in FilteredEventListener.
                for (EventListener listener : listenerSet) {
                    ((OnCaptionTextListener) listener).onCaptionText((PlaylistEvent) clientScope);
                }
                break;

        }
    }
}
