package app.lifecycle;

/**
 * Told when the host stops.
 */
public interface LifecycleObserverB extends LifecycleObserver {
    void onStop();
}
