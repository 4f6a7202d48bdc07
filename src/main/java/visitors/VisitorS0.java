package visitors;

import app.ads.event.ProbeEvent;

/**
 * {@link OnAdPauseListener} under the name its implementers use.
 */
public interface VisitorS0 extends OnAdPauseListener {
    void onProbeEvent(ProbeEvent event);

    @Override
    default void onAdPause(ProbeEvent event) {
        onProbeEvent(event);
    }
}
