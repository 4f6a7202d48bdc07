/*
 * Declares one callback taking a CoordinateEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.CoordinateEvent;
import app.ads.event.EventListener;

public interface CoordinateVisitor extends EventListener {
    void visitCoordinate(CoordinateEvent e);
}
