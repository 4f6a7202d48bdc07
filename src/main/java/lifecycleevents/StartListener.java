package lifecycleevents;

/**
 * Told when the host starts.
 */
public interface StartListener {
    void onStart();
}
