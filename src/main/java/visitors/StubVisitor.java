/*
 * Declares one callback taking a StubEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.StubEvent;

public interface StubVisitor extends EventListener {
    void visitStub(StubEvent e);
}
