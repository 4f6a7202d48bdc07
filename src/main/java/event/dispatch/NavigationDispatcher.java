package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.PositionEvent;
import app.ads.event.SlotEvent;
import app.ads.event.SlotListEvent;
import app.events.LevelEvent;

import base.ClientScope;

import visitors.OnLevelsChangedListener;
import visitors.OnLevelsListener;
import visitors.OnVisualQualityListener;

/**
 * Dispatches {@link LevelEvent} events to the matching listeners.
 */
public final class NavigationDispatcher extends BaseDispatcher {
    public NavigationDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void notifyListeners(Enum event, Set listeners, ClientScope obj) {
        // Handles LEVELS, LEVELS_CHANGED and VISUAL_QUALITY; any other LevelEvent reaches no listener.
        switch ((LevelEvent) event) {
            // LEVELS carries a SlotListEvent, while VISUAL_QUALITY carries a single SlotEvent.
            // Swapping them fails the cast.
            case LEVELS:
                SlotListEvent slotListEvent = (SlotListEvent) obj;
                for (OnLevelsListener listener : (Set<OnLevelsListener>)listeners) {
                    listener.onLevels(slotListEvent);
                }
                break;
            case LEVELS_CHANGED:
                PositionEvent positionEvent = (PositionEvent) obj;
                // An exception from one listener stops delivery to the rest.
                for (OnLevelsChangedListener listener : (Set<OnLevelsChangedListener>)listeners) {
                    listener.onLevelsChanged(positionEvent);
                }
                break;
            case VISUAL_QUALITY:
                SlotEvent slotEvent = (SlotEvent) obj;
                for (OnVisualQualityListener listener : (Set<OnVisualQualityListener>)listeners) {
                    listener.onVisualQuality(slotEvent);
                }
                break;
        }
    }
}
