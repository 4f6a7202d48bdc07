/*
 * Declares one callback taking a DoubleEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.DoubleEvent;
import app.ads.event.EventListener;

public interface DoubleVisitor extends EventListener {
    void visitDouble(DoubleEvent e);
}
