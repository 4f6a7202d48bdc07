package visitors;

import app.ads.event.OffsetEvent;

/**
 * {@link OnAdBreakEndListener} under the name its implementers use.
 */
public interface OffsetEventListener extends OnAdBreakEndListener {
    void onOffsetEvent(OffsetEvent event);

    @Override
    default void onAdBreakEnd(OffsetEvent event) {
        onOffsetEvent(event);
    }
}
