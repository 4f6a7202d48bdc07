package visitors;

import app.ads.event.GeoEvent;

/**
 * {@link OnBufferChangeListener} under the name its implementers use.
 */
public interface GeoEventListener extends OnBufferChangeListener {
    void onGeoEvent(GeoEvent event);

    @Override
    default void onBufferChange(GeoEvent event) {
        onGeoEvent(event);
    }
}
