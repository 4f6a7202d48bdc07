/*
 * Records the player it is attached to and holds a copy-on-write set of message list visitors,
 * which can be changed while being iterated.
 */
package app.playback;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import client.ClientHost;
import visitors.MessageListVisitor;

public final class PlayerHolder implements ClientHost.Listener {
    public ClientHost player;

    public Set<MessageListVisitor> listeners;

    public PlayerHolder() {
            super();
            this.listeners = new CopyOnWriteArraySet();
        }

    @Override
    public final void attach(ClientHost p) {
            player = p;
        }
}
