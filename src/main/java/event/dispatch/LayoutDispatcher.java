package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.DoubleEvent;
import app.ads.event.RangeEvent;
import app.ads.event.ScaleEvent;
import app.events.SeekEvent;

import core.ClientScope;

import visitors.DoubleListener;
import visitors.RangeListener;
import visitors.ScaleListener;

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
    public void deliver(Enum event, Set listeners, ClientScope obj) {
        // SEEK, SEEKUPDATE and POSITION are handled; any other SeekEvent is dropped. Each payload
        // is cast before its loop, so a wrong type throws even when the listener set is empty.
        switch ((SeekEvent) event) {
            case SEEK:
                DoubleEvent doubleEvent = (DoubleEvent) obj;
                for (DoubleListener listener : (Set<DoubleListener>)listeners) {
                    listener.onDouble(doubleEvent);
                }
                break;
            case SEEKUPDATE:
                ScaleEvent scaleEvent = (ScaleEvent) obj;
                for (ScaleListener listener : (Set<ScaleListener>)listeners) {
                    listener.onScale(scaleEvent);
                }
                break;
            case POSITION:
                RangeEvent rangeEvent = (RangeEvent) obj;
                for (RangeListener listener : (Set<RangeListener>)listeners) {
                    listener.onRange(rangeEvent);
                }
                break;
        }
    }
}
