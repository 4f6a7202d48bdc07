/*
 * Declares one callback taking an OpenEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.OpenEvent;

public interface OpenVisitor extends EventListener {
    void visitOpen(OpenEvent e);
}
