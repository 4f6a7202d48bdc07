/*
 * Declares one callback taking a SignalEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.SignalEvent;

public interface SignalVisitor extends EventListener {
    void visitSignal(SignalEvent e);
}
