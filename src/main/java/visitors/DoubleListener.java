package visitors;

import app.ads.event.DoubleEvent;

/**
 * {@link OnSeekListener} under the name its implementers use.
 */
public interface DoubleListener extends OnSeekListener {
    void onDouble(DoubleEvent event);

    @Override
    default void onSeek(DoubleEvent event) {
        onDouble(event);
    }
}
