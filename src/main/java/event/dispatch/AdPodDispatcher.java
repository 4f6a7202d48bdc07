package event.dispatch;

import android.os.Handler;

import java.util.Set;

import client.ClientScope;

import app.ads.event.CountedListEvent;
import app.ads.event.EventListener;
import app.ads.event.RetryEvent;

import app.events.AudioTrackEvent;

import listeners.CountedListEventListener;
import listeners.RetryEventListener;

/**
 * Dispatches AudioTrackEvent types: ordinal 0 reaches CountedListEventListener and ordinal 1
 * reaches RetryEventListener.
 */
public final class AdPodDispatcher extends BaseDispatcher<AudioTrackEvent> {

    public AdPodDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void notifyListeners(AudioTrackEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of AudioTrackEvent
        switch (type.ordinal()) {
            // Reordering AudioTrackEvent swaps these two callbacks. Ordinals past 1 are ignored.
            case 0:
                for (EventListener listener : listenerSet) {
                    ((CountedListEventListener) listener).onCountedListEvent((CountedListEvent) clientScope);
                }
                break;
            case 1:
                for (EventListener listener : listenerSet) {
                    ((RetryEventListener) listener).onRetryEvent((RetryEvent) clientScope);
                }
                break;
        }
    }
}
