/*
 * Declares one callback taking a StateEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.StateEvent;

public interface StateVisitor extends EventListener {
    void visitState(StateEvent e);
}
