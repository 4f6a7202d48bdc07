/*
 * Declares one callback taking a MeterEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.MeterEvent;

public interface MeterVisitor extends EventListener {
    void visitMeter(MeterEvent e);
}
