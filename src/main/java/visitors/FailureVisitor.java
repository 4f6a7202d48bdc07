/*
 * Declares one callback taking a FailureEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.FailureEvent;

public interface FailureVisitor extends EventListener {
    void visitFailure(FailureEvent e);
}
