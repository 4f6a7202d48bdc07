package visitors;

import app.ads.event.CloseEvent;

/**
 * {@link OnBeforePlayListener} for implementers of onCloseEvent or of onClose.
 */
public interface VisitorT extends OnBeforePlayListener {
    @Override
    default void onBeforePlay(CloseEvent event) {
        onCloseEvent(event);
    }

    default void onCloseEvent(CloseEvent event) {
        onClose(event);
    }

    default void onClose(CloseEvent event) {
    }
}
