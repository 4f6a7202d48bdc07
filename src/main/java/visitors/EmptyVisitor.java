/*
 * Declares one callback taking an EmptyEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EmptyEvent;
import app.ads.event.EventListener;

public interface EmptyVisitor extends EventListener {
    void visitEmpty(EmptyEvent e);
}
