/*
 * Declares one callback taking a ProgressEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.ProgressEvent;

public interface ProgressVisitor extends EventListener {
    void visitProgress(ProgressEvent e);
}
