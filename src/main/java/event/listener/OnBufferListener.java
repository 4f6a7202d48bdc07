package event.listener;

import app.ads.event.BufferEvent;
import event.payload.BufferingEvent;

/**
 * {@link visitors.OnBufferListener} with the event as {@link BufferingEvent}.
 */
public interface OnBufferListener extends visitors.OnBufferListener {
    void onBuffer(BufferingEvent event);

    @Override
    default void onBuffer(BufferEvent event) {
        onBuffer(new BufferingEvent());
    }
}
