package event.listener;

import app.ads.event.MeterEvent;
import event.payload.FirstFrameEvent;

/**
 * {@link visitors.OnFirstFrameListener} with the event as {@link FirstFrameEvent}.
 */
public interface OnFirstFrameListener extends visitors.OnFirstFrameListener {
    void onFirstFrame(FirstFrameEvent event);

    @Override
    default void onFirstFrame(MeterEvent event) {
        onFirstFrame(new FirstFrameEvent());
    }
}
