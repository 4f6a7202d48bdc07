/*
 * Declares one callback taking a LockEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.LockEvent;

public interface LockVisitor extends EventListener {
    void visitLock(LockEvent e);
}
