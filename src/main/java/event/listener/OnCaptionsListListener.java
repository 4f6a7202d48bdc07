package event.listener;

import app.ads.event.ListIndexEvent;
import event.payload.CaptionsListEvent;

/**
 * {@link visitors.OnCaptionsListListener} with the event as {@link CaptionsListEvent}.
 */
public interface OnCaptionsListListener extends visitors.OnCaptionsListListener {
    void onCaptionsList(CaptionsListEvent event);

    @Override
    default void onCaptionsList(ListIndexEvent event) {
        onCaptionsList(new CaptionsListEvent(event));
    }
}
