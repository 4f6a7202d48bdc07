package visitors;

import app.ads.event.SignalEvent;

/**
 * {@link OnIdleListener} under the name its implementers use.
 */
public interface SignalListener extends OnIdleListener {
    void onSignal(SignalEvent event);

    @Override
    default void onIdle(SignalEvent event) {
        onSignal(event);
    }
}
