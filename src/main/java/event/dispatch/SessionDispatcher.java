package event.dispatch;

import android.os.Handler;

import java.util.Set;

import client.ClientScope;

import app.ads.event.EventListener;
import app.ads.event.NamedCountEvent;
import app.ads.event.RateEvent;

import app.events.SetupEvent;

import listeners.NamedCountEventListener;
import listeners.RateEventListener;

import media.SetupInfoEvent;
import media.SetupInfoListener;

/**
 * Maps SetupEvent ordinals 0 to 2 onto the setup-info, rate and named-count callbacks.
 */
public final class SessionDispatcher extends BaseDispatcher<SetupEvent> {

    public SessionDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void notifyListeners(SetupEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of SetupEvent
        switch (type.ordinal()) {
            // Ordinal 0 casts clientScope to SetupInfoEvent, so moving a different SetupEvent
            // constant to the front sends it the wrong event class.
            case 0:
                for (EventListener listener : listenerSet) {
                    ((SetupInfoListener) listener).onSetupInfo((SetupInfoEvent) clientScope);
                }
                break;
            case 1:
                for (EventListener listener : listenerSet) {
                    ((RateEventListener) listener).onRateEvent((RateEvent) clientScope);
                }
                break;
            case 2:
                for (EventListener listener : listenerSet) {
                    ((NamedCountEventListener) listener).onNamedCountEvent((NamedCountEvent) clientScope);
                }
                break;


        }
    }
}
