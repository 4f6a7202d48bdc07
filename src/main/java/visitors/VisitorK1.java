package visitors;

import app.ads.event.IndexEvent;

/**
 * {@link OnCaptionsChangedListener} under the name its implementers use.
 */
public interface VisitorK1 extends OnCaptionsChangedListener {
    void onIndexEvent(IndexEvent event);

    @Override
    default void onCaptionsChanged(IndexEvent event) {
        onIndexEvent(event);
    }
}
