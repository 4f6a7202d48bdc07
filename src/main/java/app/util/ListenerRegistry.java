package app.util;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import session.SessionHost;

/**
 * The parts that follow the current native provider.
 */
public final class ListenerRegistry implements SessionHost {
    public final Set<SessionHost.Listener> listeners = new CopyOnWriteArraySet<>();
}
