package visitors;

import app.ads.event.SlotListEvent;

/**
 * {@link OnLevelsListener} under the name its implementers use.
 */
public interface VisitorC0 extends OnLevelsListener {
    void onSlotListEvent(SlotListEvent event);

    @Override
    default void onLevels(SlotListEvent event) {
        onSlotListEvent(event);
    }
}
