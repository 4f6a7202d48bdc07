/*
 * Declares one callback taking a PlainEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.PlainEvent;

public interface PlainVisitor extends EventListener {
    void visitPlain(PlainEvent e);
}
