package visitors;

import app.ads.event.FailureEvent;

/**
 * {@link OnErrorListener} under the name its implementers use.
 */
public interface FailureListener extends OnErrorListener {
    void onFailure(FailureEvent event);

    @Override
    default void onError(FailureEvent event) {
        onFailure(event);
    }
}
