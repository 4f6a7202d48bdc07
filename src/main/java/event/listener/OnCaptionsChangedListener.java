package event.listener;

import app.ads.event.IndexEvent;
import event.payload.CaptionsChangedEvent;

/**
 * {@link visitors.OnCaptionsChangedListener} with the event as {@link CaptionsChangedEvent}.
 */
public interface OnCaptionsChangedListener extends visitors.OnCaptionsChangedListener {
    void onCaptionsChanged(CaptionsChangedEvent event);

    @Override
    default void onCaptionsChanged(IndexEvent event) {
        onCaptionsChanged(new CaptionsChangedEvent(event));
    }
}
