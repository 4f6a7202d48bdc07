/*
 * Declares one callback taking a BaseRangeEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.BaseRangeEvent;
import app.ads.event.EventListener;

public interface BaseRangeVisitor extends EventListener {
    void visitBaseRange(BaseRangeEvent e);
}
