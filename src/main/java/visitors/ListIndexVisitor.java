/*
 * Declares one callback taking a ListIndexEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ListIndexEvent;

public interface ListIndexVisitor extends EventListener {
    void visitListIndex(ListIndexEvent e);
}
