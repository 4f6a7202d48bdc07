package app.lifecycle;

/**
 * What the lifecycle dispatcher holds; the sub-interfaces name the calls for each step.
 */
public interface LifecycleObserver {
}
