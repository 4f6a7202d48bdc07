package event.dispatch;

import android.os.Handler;

import java.util.Set;

import base.ClientScope;

import app.ads.event.EventListener;

import timeline.CueScaler;
import timeline.SeekRangeEvent;
import timeline.SeekRangeType;

/**
 * Only SeekRangeType ordinal 0 produces onSeekRange. Ordinal 1 is accepted but delivers nothing.
 */
public final class DrmDispatcher extends BaseDispatcher<SeekRangeType> {

    public DrmDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public final void notifyListeners(SeekRangeType type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of SeekRangeType
        switch (type.ordinal()) {
            // Expects clientScope to be a SeekRangeEvent for this type.
            case 0:
                for (EventListener listener : listenerSet) {
                    ((CueScaler) listener).onSeekRange((SeekRangeEvent) clientScope);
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
