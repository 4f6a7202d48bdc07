/*
 * Declares one callback taking a BlankEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.BlankEvent;
import app.ads.event.EventListener;

public interface BlankVisitor extends EventListener {
    void visitBlank(BlankEvent e);
}
