/*
 * Declares one callback taking a ResourceEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ResourceEvent;

public interface ResourceVisitor extends EventListener {
    void visitResource(ResourceEvent e);
}
