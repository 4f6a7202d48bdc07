package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.SwitchEvent;
import app.events.ViewableEvent;
import app.playback2.ViewabilityTracker;

import base.ClientScope;

import visitors.OnViewableListener;

/**
 * Dispatches {@link ViewableEvent} events to the matching listeners.
 * <p>
 * Intersection events are only forwarded once a viewability state has been
 * reported and only when the event's state matches it.
 */
public final class FlagDispatcher
        extends BaseDispatcher
            implements ViewabilityTracker.ViewableListener {
    /**
     * Null until onViewableChanged first runs. VIEWABLE events arriving before then are dropped,
     * not held.
     */
    public Boolean flag = null;

    public FlagDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void onViewableChanged(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void notifyListeners(Enum event, Set listeners, ClientScope obj) {
        switch ((ViewableEvent) event) {
            case VIEWABLE:
                SwitchEvent ev = (SwitchEvent) obj;
                // Read once into a local so the null check and the comparison see the same value,
                // even if onViewableChanged writes in between.
                Boolean flag = this.flag;
                if (flag != null && ev.enabled == flag) {
                    for (OnViewableListener l :
                                 (Set<OnViewableListener>) listeners)
                        { l.onViewable(ev); }
                }
                break;
        }
    }
}
