/*
 * Declares one callback taking a GroupEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.GroupEvent;

public interface GroupVisitor extends EventListener {
    void visitGroup(GroupEvent e);
}
