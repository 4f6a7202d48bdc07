/*
 * Declares one callback taking a SourceEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.SourceEvent;

public interface SourceVisitor extends EventListener {
    void visitSource(SourceEvent e);
}
