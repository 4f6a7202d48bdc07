/*
 * Declares one callback taking a ToggleEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ToggleEvent;

public interface ToggleVisitor extends EventListener {
    void visitToggle(ToggleEvent e);
}
