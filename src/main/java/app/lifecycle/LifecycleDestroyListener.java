package app.lifecycle;

/**
 * Told when the host is destroyed.
 */
public interface LifecycleDestroyListener extends LifecycleObserver {
    default void onDestroy() {
        destroy();
    }

    /**
     * onDestroy under the name the public player object uses.
     */
    default void destroy() {
    }
}
