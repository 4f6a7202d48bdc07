/*
 * Declares one callback taking a RatioEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.RatioEvent;

public interface RatioVisitor extends EventListener {
    void visitRatio(RatioEvent e);
}
