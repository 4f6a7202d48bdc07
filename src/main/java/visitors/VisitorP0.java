package visitors;

import app.ads.event.ListIndexEvent;

/**
 * {@link OnCaptionsListListener} under the name its implementers use.
 */
public interface VisitorP0 extends OnCaptionsListListener {
    void onListIndexEvent(ListIndexEvent event);

    @Override
    default void onCaptionsList(ListIndexEvent event) {
        onListIndexEvent(event);
    }
}
