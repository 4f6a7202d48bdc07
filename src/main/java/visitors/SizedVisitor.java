/*
 * Declares one callback taking a SizedEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.SizedEvent;

public interface SizedVisitor extends EventListener {
    void visitSized(SizedEvent e);
}
