/*
 * Declares one callback taking a ValueEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ValueEvent;

public interface ValueVisitor extends EventListener {
    void visitValue(ValueEvent e);
}
