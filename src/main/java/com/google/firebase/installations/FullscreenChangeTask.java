package com.google.firebase.installations;

import app.visibility.VisibilityTracker;

/**
 * Compiler-made task posted to the main thread; kind says what it does with its target: 2 tells
 * the fullscreen handler of the tracker that fullscreen was entered or left.
 */
public final class FullscreenChangeTask implements Runnable {
    public final Object target;
    public final boolean fullscreen;
    public final int kind;

    public FullscreenChangeTask(Object target, boolean fullscreen, int kind) {
        this.target = target;
        this.fullscreen = fullscreen;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            VisibilityTracker tracker = (VisibilityTracker) target;
            if (fullscreen) {
                tracker.callback.onFullscreenRequested();
            } else {
                tracker.callback.onFullscreenExitRequested();
            }
        }
    }
}
