/*
 * Delivers the single BufferEvent callback: ordinal 0 sends the posted GeoEvent to every
 * OnBufferChangeListener in the set on the handler's thread.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Set;

import base.ClientScope;

import app.ads.event.EventListener;
import app.ads.event.GeoEvent;

import app.events.BufferEvent;

import visitors.OnBufferChangeListener;

public final class CueDispatcher extends BaseDispatcher<BufferEvent> {

    public CueDispatcher(Handler handler) {
        super(handler);
    }

    /**
     * Any ordinal other than 0 matches no case and delivers nothing.
     */
    @Override
    public final void notifyListeners(BufferEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of BufferEvent
        switch (type.ordinal()) {
            case 0:
                for (EventListener listener : listenerSet) {
                    ((OnBufferChangeListener) listener).onBufferChange((GeoEvent) clientScope);
                }
                break;

        }
    }
}
