/*
 * Declares one callback taking a TwoTextEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.TwoTextEvent;

public interface TwoTextVisitor extends EventListener {
    void visitTwoText(TwoTextEvent e);
}
