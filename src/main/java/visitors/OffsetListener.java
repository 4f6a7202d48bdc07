package visitors;

import app.ads.event.OffsetEvent;

/**
 * {@link OnAdBreakEndListener} under the name its implementers use.
 */
public interface OffsetListener extends OnAdBreakEndListener {
    void onOffset(OffsetEvent event);

    @Override
    default void onAdBreakEnd(OffsetEvent event) {
        onOffset(event);
    }
}
