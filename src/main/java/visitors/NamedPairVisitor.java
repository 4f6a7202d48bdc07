/*
 * Declares one callback taking a NamedPairEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.NamedPairEvent;

public interface NamedPairVisitor extends EventListener {
    void visitNamedPair(NamedPairEvent e);
}
