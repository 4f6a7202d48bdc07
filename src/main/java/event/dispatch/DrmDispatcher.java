package event.dispatch;

import android.os.Handler;

import java.util.Set;

import client.ClientScope;

import app.ads.event.EventListener;

import media.DrmEvent;
import media.DrmEventListener;
import media.DrmEventType;

/**
 * Only DrmEventType ordinal 0 produces onDrmEvent. Ordinal 1 is accepted but delivers nothing.
 */
public final class DrmDispatcher extends BaseDispatcher<DrmEventType> {

    public DrmDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void notifyListeners(DrmEventType type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of DrmEventType
        switch (type.ordinal()) {
            // Expects clientScope to be a DrmEvent for this type.
            case 0:
                for (EventListener listener : listenerSet) {
                    ((DrmEventListener) listener).onDrmEvent((DrmEvent) clientScope);
                }
                break;
            case 1:
                // No callback is made for this type
                for (EventListener listener : listenerSet) {
                }
                break;

        }
    }
}
