package com.google.firebase.installations;

import app.visibility.VisibilityTracker;

/**
 * Compiler-made task posted to the main thread; kind says what it does with its target: 2 tells
 * the fullscreen handler of the tracker that fullscreen was entered or left.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public a_2(Object target, boolean flag, int kind) {
        this.target = target;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            VisibilityTracker tracker = (VisibilityTracker) target;
            if (flag) {
                tracker.callback.onFullscreenRequested();
            } else {
                tracker.callback.onFullscreenExitRequested();
            }
        }
    }
}
