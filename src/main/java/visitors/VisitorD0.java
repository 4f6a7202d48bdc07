package visitors;

import app.ads.event.BufferEvent;

/**
 * {@link OnBufferListener} for implementers of onBufferEvent or of onBuffer.
 */
public interface VisitorD0 extends OnBufferListener {
    @Override
    default void onBuffer(BufferEvent event) {
        onBufferEvent(event);
    }

    default void onBufferEvent(BufferEvent event) {
    }
}
