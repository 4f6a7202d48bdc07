package visitors;

import app.ads.event.RangeEvent;

/**
 * {@link OnTimeListener} under the name its implementers use.
 */
public interface RangeListener extends OnTimeListener {
    void onRange(RangeEvent event);

    @Override
    default void onTime(RangeEvent event) {
        onRange(event);
    }
}
