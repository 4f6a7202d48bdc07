/*
 * Wraps the set of event listeners whose backing implementation is chosen at construction by a
 * kind code.
 */
package app.playback;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.ads.event.EventListener;

public final class ListenerSet {
    public Set listeners;

    // kind 1 keeps insertion order, any other kind allows iteration while modifying
    public ListenerSet(int kind) {
            super();
            if (kind != 1) {
                this.listeners = (Set) (new CopyOnWriteArraySet());
            } else {
                this.listeners = (Set) (new LinkedHashSet());
            }
        }

    /**
     * Removal locks this holder; removing a listener that is absent leaves the set unchanged.
     */
    public synchronized void removeListener(EventListener listener) {
        listeners.remove(listener);
    }
}
