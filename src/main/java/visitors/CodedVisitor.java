/*
 * Declares one callback taking a CodedEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.CodedEvent;
import app.ads.event.EventListener;

public interface CodedVisitor extends EventListener {
    void visitCoded(CodedEvent e);
}
