package app.lifecycle;

/**
 * Told when the host pauses and resumes.
 */
public interface LifecycleObserverA extends LifecycleObserver {
    default void onPause() {
        onDetach();
    }

    default void onResume() {
        onAttach();
    }

    /**
     * onPause under the name the public player object uses.
     */
    default void onDetach() {
    }

    /**
     * onResume under the name the public player object uses.
     */
    default void onAttach() {
    }
}
