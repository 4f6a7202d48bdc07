/*
 * Declares one callback taking an ItemListEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ItemListEvent;

public interface ItemListVisitor extends EventListener {
    void visitItemList(ItemListEvent e);
}
