package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.PositionEvent;
import app.ads.event.SlotEvent;
import app.ads.event.SlotListEvent;
import app.events.LevelEvent;

import core.ClientScope;

import visitors.PositionListener;
import visitors.SlotListListener;
import visitors.SlotListener;

/**
 * Dispatches {@link LevelEvent} events to the matching listeners.
 */
public final class NavigationDispatcher extends BaseDispatcher {
    public NavigationDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void dispatch(Enum event, Set listeners, ClientScope obj) {
        // Handles LEVELUPDATE, LEVELCHANGE and SCROLL; any other LevelEvent reaches no listener.
        switch ((LevelEvent) event) {
            // LEVELUPDATE carries a SlotListEvent for SlotListListener, while SCROLL carries a
            // single SlotEvent for SlotListener. Swapping them fails the cast.
            case LEVELUPDATE:
                SlotListEvent slotListEvent = (SlotListEvent) obj;
                for (SlotListListener listener : (Set<SlotListListener>)listeners) {
                    listener.onSlotList(slotListEvent);
                }
                break;
            case LEVELCHANGE:
                PositionEvent positionEvent = (PositionEvent) obj;
                // An exception from one listener stops delivery to the rest.
                for (PositionListener listener : (Set<PositionListener>)listeners) {
                    listener.onPosition(positionEvent);
                }
                break;
            case SCROLL:
                SlotEvent slotEvent = (SlotEvent) obj;
                for (SlotListener listener : (Set<SlotListener>)listeners) {
                    listener.onSlot(slotEvent);
                }
                break;
        }
    }
}
