/*
 * Declares one callback taking a ProbeEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ProbeEvent;

public interface ProbeVisitor extends EventListener {
    void visitProbe(ProbeEvent e);
}
