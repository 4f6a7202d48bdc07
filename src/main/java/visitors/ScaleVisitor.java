/*
 * Declares one callback taking a ScaleEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ScaleEvent;

public interface ScaleVisitor extends EventListener {
    void visitScale(ScaleEvent e);
}
