/*
 * Declares one callback taking a TaggedEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.TaggedEvent;

public interface TaggedVisitor extends EventListener {
    void visitTagged(TaggedEvent e);
}
