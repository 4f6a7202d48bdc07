package visitors;

import app.ads.event.OffsetEvent;

/**
 * {@link OnAdBreakEndListener} for implementers of onOffsetEvent or of onOffset.
 */
public interface VisitorA extends OnAdBreakEndListener {
    @Override
    default void onAdBreakEnd(OffsetEvent event) {
        onOffsetEvent(event);
    }

    default void onOffsetEvent(OffsetEvent event) {
        onOffset(event);
    }

    default void onOffset(OffsetEvent event) {
    }
}
