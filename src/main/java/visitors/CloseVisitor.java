/*
 * Declares one callback taking a CloseEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.CloseEvent;
import app.ads.event.EventListener;

public interface CloseVisitor extends EventListener {
    void visitClose(CloseEvent e);
}
