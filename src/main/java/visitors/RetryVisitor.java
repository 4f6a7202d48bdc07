/*
 * Declares one callback taking a RetryEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.RetryEvent;

public interface RetryVisitor extends EventListener {
    void visitRetry(RetryEvent e);
}
