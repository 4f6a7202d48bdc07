/*
 * Declares one callback taking an OffsetEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.OffsetEvent;

public interface OffsetVisitor extends EventListener {
    void visitOffset(OffsetEvent e);
}
