/*
 * Declares one callback taking a ChoiceEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.ChoiceEvent;
import app.ads.event.EventListener;

public interface ChoiceVisitor extends EventListener {
    void visitChoice(ChoiceEvent e);
}
