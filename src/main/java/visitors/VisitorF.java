package visitors;

import app.ads.event.SignalEvent;

/**
 * {@link OnIdleListener} under the name its implementers use.
 */
public interface VisitorF extends OnIdleListener {
    void onSignalEvent(SignalEvent event);

    @Override
    default void onIdle(SignalEvent event) {
        onSignalEvent(event);
    }
}
