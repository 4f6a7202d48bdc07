package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.ActiveEvent;
import app.ads.event.OrdinalEvent;
import app.events.VolumeEvent;

import core.ClientScope;

import visitors.ActiveListener;
import visitors.OrdinalListener;

/**
 * Dispatches {@link VolumeEvent} events to the matching listeners.
 */
public final class SyncDispatcher extends BaseDispatcher {
    public SyncDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void dispatch(Enum event, Set listeners, ClientScope obj) {
        // Only MUTE and VOLUME are delivered; other VolumeEvent constants are ignored.
        switch ((VolumeEvent) event) {
            case MUTE:
                // MUTE is delivered as an ActiveEvent and VOLUME as an OrdinalEvent. A payload of
                // the other type throws ClassCastException.
                ActiveEvent activeEvent = (ActiveEvent) obj;
                for (ActiveListener listener : (Set<ActiveListener>)listeners) {
                    listener.onActive(activeEvent);
                }
                break;
            case VOLUME:
                OrdinalEvent ordinalEvent = (OrdinalEvent) obj;
                for (OrdinalListener listener : (Set<OrdinalListener>)listeners) {
                    listener.onOrdinal(ordinalEvent);
                }
                break;
        }
    }
}
