package event.listener;

import app.ads.event.RangeEvent;
import event.payload.TimeEvent;

/**
 * {@link visitors.OnTimeListener} with the event as {@link TimeEvent}.
 */
public interface OnTimeListener extends visitors.OnTimeListener {
    void onTime(TimeEvent event);

    @Override
    default void onTime(RangeEvent event) {
        onTime(new TimeEvent(event));
    }
}
