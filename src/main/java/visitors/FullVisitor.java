/*
 * Declares one callback taking a FullEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.FullEvent;

public interface FullVisitor extends EventListener {
    void visitFull(FullEvent e);
}
