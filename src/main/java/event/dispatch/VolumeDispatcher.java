/*
 * Delivers the one CastEvent callback: ordinal 0 passes the posted FlagEvent to each
 * OnCastListener on the handler's thread, and any other ordinal delivers nothing.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Set;

import base.ClientScope;

import app.ads.event.EventListener;
import app.ads.event.FlagEvent;

import app.events.CastEvent;

import visitors.OnCastListener;

public final class VolumeDispatcher extends BaseDispatcher<CastEvent> {

    public VolumeDispatcher(Handler handler) {
        super(handler);
    }

    /**
     * A listener that does not implement OnCastListener makes the cast throw and skips the
     * listeners after it.
     */
    @Override
    public final void notifyListeners(CastEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of CastEvent
        switch (type.ordinal()) {
            case 0:
                for (EventListener listener : listenerSet) {
                    ((OnCastListener) listener).onCast((FlagEvent) clientScope);
                }
                break;

        }
    }
}
