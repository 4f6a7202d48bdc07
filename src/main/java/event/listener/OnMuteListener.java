package event.listener;

import app.ads.event.ActiveEvent;
import event.payload.MuteEvent;

/**
 * {@link visitors.OnMuteListener} with the event as {@link MuteEvent}.
 */
public interface OnMuteListener extends visitors.OnMuteListener {
    void onMute(MuteEvent event);

    @Override
    default void onMute(ActiveEvent event) {
        onMute(new MuteEvent(event));
    }
}
