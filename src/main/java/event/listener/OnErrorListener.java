package event.listener;

import app.ads.event.FailureEvent;
import event.payload.ErrorEvent;

/**
 * {@link visitors.OnErrorListener} with the event as {@link ErrorEvent}.
 */
public interface OnErrorListener extends visitors.OnErrorListener {
    void onError(ErrorEvent event);

    @Override
    default void onError(FailureEvent event) {
        onError(new ErrorEvent(event));
    }
}
