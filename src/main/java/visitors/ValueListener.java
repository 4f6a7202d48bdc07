package visitors;

import app.ads.event.ValueEvent;

/**
 * {@link OnAdBreakStartListener} under the name its implementers use.
 */
public interface ValueListener extends OnAdBreakStartListener {
    void onValue(ValueEvent event);

    @Override
    default void onAdBreakStart(ValueEvent event) {
        onValue(event);
    }
}
