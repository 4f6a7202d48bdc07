package visitors;

import app.ads.event.ValueEvent;

/**
 * {@link OnAdBreakStartListener} under the name its implementers use.
 */
public interface ValueEventListener extends OnAdBreakStartListener {
    void onValueEvent(ValueEvent event);

    @Override
    default void onAdBreakStart(ValueEvent event) {
        onValueEvent(event);
    }
}
