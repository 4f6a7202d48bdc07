/*
 * Declares one callback taking an ItemIndexEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ItemIndexEvent;

public interface ItemIndexVisitor extends EventListener {
    void visitItemIndex(ItemIndexEvent e);
}
