package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.DoubleEvent;
import app.ads.event.RangeEvent;
import app.ads.event.ScaleEvent;
import app.events.SeekEvent;

import base.ClientScope;

import visitors.OnSeekListener;
import visitors.OnTimeListener;
import visitors.OnSeekedListener;

/**
 * Dispatches {@link SeekEvent} events to the matching listeners.
 */
public final class LayoutDispatcher extends FilteredEventListener {
    public LayoutDispatcher(
            Handler handler,
            ActionEventDispatcher actionDispatcher,
            AdEventDispatcher adDispatcher
    ) {
        // Passes an empty SeekEvent array to the superclass, as StateEventDispatcher does with
        // MetadataEvent.
        super(handler, actionDispatcher, adDispatcher, new SeekEvent[0]);
    }

    @Override
    public void onEvent(Enum event, Set listeners, ClientScope obj) {
        // SEEK, SEEKED and TIME are handled; any other SeekEvent is dropped. Each payload
        // is cast before its loop, so a wrong type throws even when the listener set is empty.
        switch ((SeekEvent) event) {
            case SEEK:
                DoubleEvent doubleEvent = (DoubleEvent) obj;
                for (OnSeekListener listener : (Set<OnSeekListener>)listeners) {
                    listener.onSeek(doubleEvent);
                }
                break;
            case SEEKED:
                ScaleEvent scaleEvent = (ScaleEvent) obj;
                for (OnSeekedListener listener : (Set<OnSeekedListener>)listeners) {
                    listener.onSeeked(scaleEvent);
                }
                break;
            case TIME:
                RangeEvent rangeEvent = (RangeEvent) obj;
                for (OnTimeListener listener : (Set<OnTimeListener>)listeners) {
                    listener.onTime(rangeEvent);
                }
                break;
        }
    }
}
