package visitors;

import app.ads.event.OrdinalEvent;

/**
 * {@link OnVolumeListener} under the name its implementers use.
 */
public interface VisitorI0 extends OnVolumeListener {
    void onOrdinalEvent(OrdinalEvent event);

    @Override
    default void onVolume(OrdinalEvent event) {
        onOrdinalEvent(event);
    }
}
