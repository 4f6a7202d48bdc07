package visitors;

import app.ads.event.ValueEvent;

/**
 * {@link OnAdBreakStartListener} for implementers of onValueEvent or of onValue.
 */
public interface VisitorC extends OnAdBreakStartListener {
    @Override
    default void onAdBreakStart(ValueEvent event) {
        onValueEvent(event);
    }

    default void onValueEvent(ValueEvent event) {
        onValue(event);
    }

    default void onValue(ValueEvent event) {
    }
}
