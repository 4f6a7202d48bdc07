package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.OpenEvent;
import app.ads.event.ReadyEvent;
import app.events.OpenCloseEvent;

import core.ClientScope;

import visitors.OpenListener;
import visitors.ReadyListener;

/**
 * Dispatches {@link OpenCloseEvent} events to the matching listeners.
 */
public final class ModeEventDispatcher extends BaseDispatcher {
    public ModeEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void dispatch(Enum event, Set listeners, ClientScope obj) {
        // Only CLOSED and READY reach listeners; other constants are ignored. A null event throws
        // NullPointerException at the switch.
        switch ((OpenCloseEvent) event) {
            case CLOSED:
                // CLOSED is delivered as an OpenEvent to OpenListener, so the payload must be of
                // that type.
                OpenEvent openEvent = (OpenEvent) obj;
                for (OpenListener listener : (Set<OpenListener>)listeners) {
                    listener.onOpen(openEvent);
                }
                break;
            case READY:
                ReadyEvent readyEvent = (ReadyEvent) obj;
                for (ReadyListener listener : (Set<ReadyListener>)listeners) {
                    listener.onReady(readyEvent);
                }
                break;
        }
    }
}
