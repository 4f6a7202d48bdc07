/*
 * Declares one callback taking a HolderEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.HolderEvent;

public interface HolderVisitor extends EventListener {
    void visitHolder(HolderEvent e);
}
