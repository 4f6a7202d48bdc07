package event.listener;

import app.ads.event.CloseEvent;
import event.payload.BeforePlayEvent;

/**
 * {@link visitors.OnBeforePlayListener} with the event as {@link BeforePlayEvent}.
 */
public interface OnBeforePlayListener extends visitors.OnBeforePlayListener {
    void onBeforePlay(BeforePlayEvent event);

    @Override
    default void onBeforePlay(CloseEvent event) {
        onBeforePlay(new BeforePlayEvent());
    }
}
