package event.listener;

import app.ads.event.ScaleEvent;
import event.payload.SeekedEvent;

/**
 * {@link visitors.OnSeekedListener} with the event as {@link SeekedEvent}.
 */
public interface OnSeekedListener extends visitors.OnSeekedListener {
    void onSeeked(SeekedEvent event);

    @Override
    default void onSeeked(ScaleEvent event) {
        onSeeked(new SeekedEvent(event));
    }
}
