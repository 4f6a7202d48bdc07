/*
 * Declares one callback taking an ActiveEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.ActiveEvent;
import app.ads.event.EventListener;

public interface ActiveVisitor extends EventListener {
    void visitActive(ActiveEvent e);
}
