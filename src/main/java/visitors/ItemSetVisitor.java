/*
 * Declares one callback taking an ItemSetEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ItemSetEvent;

public interface ItemSetVisitor extends EventListener {
    void visitItemSet(ItemSetEvent e);
}
