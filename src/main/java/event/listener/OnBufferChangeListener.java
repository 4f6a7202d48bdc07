package event.listener;

import app.ads.event.GeoEvent;
import event.payload.BufferChangeEvent;

/**
 * {@link visitors.OnBufferChangeListener} with the event as {@link BufferChangeEvent}.
 */
public interface OnBufferChangeListener extends visitors.OnBufferChangeListener {
    void onBufferChange(BufferChangeEvent event);

    @Override
    default void onBufferChange(GeoEvent event) {
        onBufferChange(new BufferChangeEvent(event));
    }
}
