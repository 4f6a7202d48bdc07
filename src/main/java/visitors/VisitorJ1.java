package visitors;

import app.ads.event.SlotEvent;

/**
 * {@link OnVisualQualityListener} under the name its implementers use.
 */
public interface VisitorJ1 extends OnVisualQualityListener {
    void onSlotEvent(SlotEvent event);

    @Override
    default void onVisualQuality(SlotEvent event) {
        onSlotEvent(event);
    }
}
