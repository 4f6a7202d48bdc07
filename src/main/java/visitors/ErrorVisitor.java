/*
 * Declares one callback taking an ErrorEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.ErrorEvent;
import app.ads.event.EventListener;

public interface ErrorVisitor extends EventListener {
    void visitError(ErrorEvent e);
}
