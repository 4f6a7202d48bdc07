package androidx.constraintlayout.core.state;

import app.playback2.PlayerTrackController;

/**
 * Compiler-made track-controller callback: d is the message queue that a QueuedMessageTarget hands
 * its cue to.
 */
public final class a_2 implements PlayerTrackController.Callback {
    public final Object d;

    public a_2(Object d) {
        this.d = d;
    }
}
