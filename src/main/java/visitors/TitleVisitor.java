/*
 * Declares one callback taking a TitleEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.TitleEvent;

public interface TitleVisitor extends EventListener {
    void visitTitle(TitleEvent e);
}
