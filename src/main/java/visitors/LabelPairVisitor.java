/*
 * Declares one callback taking a LabelPairEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.LabelPairEvent;

public interface LabelPairVisitor extends EventListener {
    void visitLabelPair(LabelPairEvent e);
}
