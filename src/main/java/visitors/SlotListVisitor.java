/*
 * Declares one callback taking a SlotListEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.SlotListEvent;

public interface SlotListVisitor extends EventListener {
    void visitSlotList(SlotListEvent e);
}
