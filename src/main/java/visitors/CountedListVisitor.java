/*
 * Declares one callback taking a CountedListEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.CountedListEvent;
import app.ads.event.EventListener;

public interface CountedListVisitor extends EventListener {
    void visitCountedList(CountedListEvent e);
}
