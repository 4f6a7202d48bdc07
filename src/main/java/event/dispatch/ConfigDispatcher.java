package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.LockEvent;
import app.events.FullscreenEvent;

import core.ClientScope;

import visitors.LockListener;

/**
 * Dispatches {@link FullscreenEvent} events to the matching listeners.
 */
public final class ConfigDispatcher extends BaseDispatcher {
    public ConfigDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void dispatch(Enum event, Set listeners, ClientScope obj) {
        // UNFULLSCREEN is the only handled constant; every other FullscreenEvent is ignored. The
        // payload must be a LockEvent.
        switch ((FullscreenEvent) event) {
            case UNFULLSCREEN:
                LockEvent lockEvent = (LockEvent) obj;
                for (LockListener listener : (Set<LockListener>)listeners) {
                    listener.onLock(lockEvent);
                }
                break;
        }
    }
}
