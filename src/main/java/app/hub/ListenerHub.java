package app.hub;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The parts that follow the player's media state; a part joins while it lives and leaves when it
 * is destroyed.
 */
public final class ListenerHub {
    public final Set<MediaStateListener> listeners = new CopyOnWriteArraySet<>();
}
