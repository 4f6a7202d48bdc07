package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.LockEvent;
import app.events.FullscreenEvent;

import base.ClientScope;

import visitors.OnFullscreenListener;

/**
 * Dispatches {@link FullscreenEvent} events to the matching listeners.
 */
public final class ConfigDispatcher extends BaseDispatcher {
    public ConfigDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void notifyListeners(Enum event, Set listeners, ClientScope obj) {
        // FULLSCREEN is the only handled constant; every other FullscreenEvent is ignored. The
        // payload must be a LockEvent.
        switch ((FullscreenEvent) event) {
            case FULLSCREEN:
                LockEvent lockEvent = (LockEvent) obj;
                for (OnFullscreenListener listener : (Set<OnFullscreenListener>)listeners) {
                    listener.onFullscreen(lockEvent);
                }
                break;
        }
    }
}
