package app.lifecycle;

/**
 * Told when the host pauses and resumes, under the names the native provider uses.
 */
public interface LifecycleResumeListener extends LifecycleObserverA {
    @Override
    default void onPause() {
        onSourceReady();
    }

    @Override
    default void onResume() {
        onPlaybackResumed();
    }

    default void onSourceReady() {
    }

    default void onPlaybackResumed() {
    }
}
