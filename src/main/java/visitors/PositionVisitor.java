/*
 * Declares one callback taking a PositionEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.PositionEvent;

public interface PositionVisitor extends EventListener {
    void visitPosition(PositionEvent e);
}
