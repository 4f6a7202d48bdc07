/*
 * Delivers the two AudioTrackEvent kinds to their listeners on the handler's thread, once
 * BaseDispatcher.postEvent has found a non-empty set for the ordinal.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Set;

import base.ClientScope;

import app.ads.event.CountedListEvent;
import app.ads.event.EventListener;
import app.ads.event.RetryEvent;

import app.events.AudioTrackEvent;

import visitors.OnAudioTrackChangedListener;
import visitors.OnAudioTracksListener;

/**
 * Dispatches AudioTrackEvent types: ordinal 0 reaches OnAudioTracksListener and ordinal 1
 * reaches OnAudioTrackChangedListener.
 */
public final class AdPodDispatcher extends BaseDispatcher<AudioTrackEvent> {

    public AdPodDispatcher(Handler handler) {
        super(handler);
    }

    /**
     * clientScope must be a CountedListEvent for ordinal 0 and a RetryEvent for ordinal 1,
     * otherwise the cast throws; ordinals above 1 match no case and produce no call.
     */
    @Override
    public final void notifyListeners(AudioTrackEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of AudioTrackEvent
        switch (type.ordinal()) {
            case 0:
                for (EventListener listener : listenerSet) {
                    ((OnAudioTracksListener) listener).onAudioTracks((CountedListEvent) clientScope);
                }
                break;
            case 1:
                for (EventListener listener : listenerSet) {
                    ((OnAudioTrackChangedListener) listener).onAudioTrackChanged((RetryEvent) clientScope);
                }
                break;
        }
    }
}
