/*
 * Declares one callback taking a RateEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.RateEvent;

public interface RateVisitor extends EventListener {
    void visitRate(RateEvent e);
}
