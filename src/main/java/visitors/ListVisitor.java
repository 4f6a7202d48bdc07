/*
 * Declares one callback taking a ListEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ListEvent;

public interface ListVisitor extends EventListener {
    void visitList(ListEvent e);
}
