package app.captions;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import visitors.CaptionsListener;

/**
 * The listeners of the player's captions that subscribe registers.
 */
public final class CaptionsController {
    public final Set<CaptionsListener> listeners = new CopyOnWriteArraySet<>();
}
