/*
 * Declares one callback taking a SwitchEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.SwitchEvent;

public interface SwitchVisitor extends EventListener {
    void visitSwitch(SwitchEvent e);
}
