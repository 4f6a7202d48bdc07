package visitors;

import app.ads.event.RangeEvent;

/**
 * {@link OnTimeListener} under the name its implementers use.
 */
public interface VisitorP extends OnTimeListener {
    void onRangeEvent(RangeEvent event);

    @Override
    default void onTime(RangeEvent event) {
        onRangeEvent(event);
    }
}
