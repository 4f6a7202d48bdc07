/*
 * Declares one callback taking a PairEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.PairEvent;

public interface PairVisitor extends EventListener {
    void visitPair(PairEvent e);
}
