/*
 * Declares one callback taking a NamedCountEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.NamedCountEvent;

public interface NamedCountVisitor extends EventListener {
    void visitNamedCount(NamedCountEvent e);
}
