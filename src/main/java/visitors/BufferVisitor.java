/*
 * Declares one callback taking a BufferEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.BufferEvent;
import app.ads.event.EventListener;

public interface BufferVisitor extends EventListener {
    void visitBuffer(BufferEvent e);
}
