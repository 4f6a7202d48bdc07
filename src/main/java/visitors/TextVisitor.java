/*
 * Declares one callback taking a TextEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.TextEvent;

public interface TextVisitor extends EventListener {
    void visitText(TextEvent e);
}
