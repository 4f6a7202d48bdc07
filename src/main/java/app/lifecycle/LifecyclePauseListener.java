package app.lifecycle;

/**
 * Told when the host pauses and resumes, under the name the DAI controller uses.
 */
public interface LifecyclePauseListener extends LifecycleObserverA {
}
