package visitors;

import app.ads.event.FailureEvent;

/**
 * {@link OnErrorListener} for implementers of onFailureEvent or of onFailure.
 */
public interface VisitorL0 extends OnErrorListener {
    @Override
    default void onError(FailureEvent event) {
        onFailureEvent(event);
    }

    default void onFailureEvent(FailureEvent event) {
        onFailure(event);
    }

    default void onFailure(FailureEvent event) {
    }
}
