/*
 * Declares one callback taking a FlagEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.FlagEvent;

public interface FlagVisitor extends EventListener {
    void visitFlag(FlagEvent e);
}
