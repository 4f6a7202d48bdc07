/*
 * Declares one callback taking a LabelEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.LabelEvent;

public interface LabelVisitor extends EventListener {
    void visitLabel(LabelEvent e);
}
