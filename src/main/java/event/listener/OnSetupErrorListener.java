package event.listener;

import app.ads.event.NamedCountEvent;
import event.payload.SetupErrorEvent;

/**
 * {@link visitors.OnSetupErrorListener} with the event as {@link SetupErrorEvent}.
 */
public interface OnSetupErrorListener extends visitors.OnSetupErrorListener {
    void onSetupError(SetupErrorEvent event);

    @Override
    default void onSetupError(NamedCountEvent event) {
        onSetupError(new SetupErrorEvent(event));
    }
}
