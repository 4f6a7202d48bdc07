/*
 * Declares one callback taking an OrdinalEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.OrdinalEvent;

public interface OrdinalVisitor extends EventListener {
    void visitOrdinal(OrdinalEvent e);
}
