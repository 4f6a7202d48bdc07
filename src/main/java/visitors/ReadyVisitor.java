/*
 * Declares one callback taking a ReadyEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ReadyEvent;

public interface ReadyVisitor extends EventListener {
    void visitReady(ReadyEvent e);
}
