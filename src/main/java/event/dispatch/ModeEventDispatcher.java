package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.OpenEvent;
import app.ads.event.ReadyEvent;
import app.events.OpenCloseEvent;

import base.ClientScope;

import visitors.OnCloseListener;
import visitors.OnOpenListener;

/**
 * Dispatches {@link OpenCloseEvent} events to the matching listeners.
 */
public final class ModeEventDispatcher extends BaseDispatcher {
    public ModeEventDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void notifyListeners(Enum event, Set listeners, ClientScope obj) {
        // Only CLOSE and OPEN reach listeners; other constants are ignored. A null event throws
        // NullPointerException at the switch.
        switch ((OpenCloseEvent) event) {
            case CLOSE:
                // CLOSE is delivered as an OpenEvent, so the payload must be of that type.
                OpenEvent openEvent = (OpenEvent) obj;
                for (OnCloseListener listener : (Set<OnCloseListener>)listeners) {
                    listener.onClose(openEvent);
                }
                break;
            case OPEN:
                ReadyEvent readyEvent = (ReadyEvent) obj;
                for (OnOpenListener listener : (Set<OnOpenListener>)listeners) {
                    listener.onOpen(readyEvent);
                }
                break;
        }
    }
}
