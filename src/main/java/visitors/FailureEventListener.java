package visitors;

import app.ads.event.FailureEvent;

/**
 * {@link OnErrorListener} under the name its implementers use.
 */
public interface FailureEventListener extends OnErrorListener {
    void onFailureEvent(FailureEvent event);

    @Override
    default void onError(FailureEvent event) {
        onFailureEvent(event);
    }
}
