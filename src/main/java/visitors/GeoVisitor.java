/*
 * Declares one callback taking a GeoEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.GeoEvent;

public interface GeoVisitor extends EventListener {
    void visitGeo(GeoEvent e);
}
