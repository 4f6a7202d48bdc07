/*
 * Routes volume-enum constants to mute and volume listeners. MUTE sends an ActiveEvent to each
 * OnMuteListener and VOLUME sends an OrdinalEvent to each OnVolumeListener, and other constants
 * are ignored.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.ActiveEvent;
import app.ads.event.OrdinalEvent;
import app.events.VolumeEvent;

import base.ClientScope;

import visitors.OnMuteListener;
import visitors.OnVolumeListener;

/**
 * Dispatches {@link VolumeEvent} events to the matching listeners.
 */
public final class SyncDispatcher extends BaseDispatcher {
    public SyncDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void notifyListeners(Enum event, Set listeners, ClientScope obj) {
        // The payload cast comes before each loop, so a mismatched obj throws ClassCastException
        // even when no listeners are registered.
        switch ((VolumeEvent) event) {
            case MUTE:
                ActiveEvent activeEvent = (ActiveEvent) obj;
                for (OnMuteListener listener : (Set<OnMuteListener>)listeners) {
                    listener.onMute(activeEvent);
                }
                break;
            case VOLUME:
                OrdinalEvent ordinalEvent = (OrdinalEvent) obj;
                for (OnVolumeListener listener : (Set<OnVolumeListener>)listeners) {
                    listener.onVolume(ordinalEvent);
                }
                break;
        }
    }
}
