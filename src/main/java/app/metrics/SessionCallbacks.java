/*
 * Hooks for starting the session timer and for marking and adding up paused time.
 */
package app.metrics;

public interface SessionCallbacks {
    void startSession();

    void markStart();

    void accumulate();
}
