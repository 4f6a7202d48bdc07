/*
 * Declares one callback taking a MessageListEvent, as a kind of EventListener.
 */
package visitors;

import app.ads.event.EventListener;
import app.ads.event.MessageListEvent;

public interface MessageListVisitor extends EventListener {
    void visitMessageList(MessageListEvent e);
}
