/*
 * Declares one callback taking a RangeEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.RangeEvent;

public interface RangeVisitor extends EventListener {
    void visitRange(RangeEvent e);
}
