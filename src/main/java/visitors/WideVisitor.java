/*
 * Declares one callback taking a WideEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.WideEvent;

public interface WideVisitor extends EventListener {
    void visitWide(WideEvent e);
}
