package androidx.constraintlayout.core.state;

import app.playback2.PlayerTrackController;

/**
 * Compiler-made track-controller callback: queue is the message queue that a QueuedMessageTarget
 * hands its cue to.
 */
public final class MessageQueueCallback implements PlayerTrackController.Callback {
    public final Object queue;

    public MessageQueueCallback(Object queue) {
        this.queue = queue;
    }
}
