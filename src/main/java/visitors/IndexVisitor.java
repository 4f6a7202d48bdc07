/*
 * Declares one callback taking an IndexEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.IndexEvent;

public interface IndexVisitor extends EventListener {
    void visitIndex(IndexEvent e);
}
