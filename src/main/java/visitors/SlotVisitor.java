/*
 * Declares one callback taking a SlotEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.SlotEvent;

public interface SlotVisitor extends EventListener {
    void visitSlot(SlotEvent e);
}
