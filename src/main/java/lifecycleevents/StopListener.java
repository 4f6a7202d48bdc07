package lifecycleevents;

import app.lifecycle.LifecycleObserverB;

/**
 * Told when the host stops.
 */
public interface StopListener extends LifecycleObserverB {
}
