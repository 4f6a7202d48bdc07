package app.playback2;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;

import messaging.MessageQueue;
import playlist.Source;

/**
 * Player message target that hands its source to the message queue reached through the callback.
 */
public final class QueuedMessageTarget implements PlayerMessage.Target {
    public final PlayerTrackController.Callback callback;
    public final Source source;

    public QueuedMessageTarget(PlayerTrackController trackController, PlayerTrackController.Callback callback, Source source) {
        this.source = source;
        this.callback = callback;
    }

    @Override 
    public final void handleMessage(int i, Object obj) throws ExoPlaybackException {
        PlayerTrackController.Callback callback = this.callback;
        Source source = this.source;
        androidx.constraintlayout.core.state.MessageQueueCallback holder = (androidx.constraintlayout.core.state.MessageQueueCallback) callback;
        MessageQueue messageQueue = (MessageQueue) holder.queue;
        // A ready queue dispatches at once, skipping sources already marked FIRED. Otherwise the
        // source is only recorded as QUEUED.
        if (messageQueue.ready) {
            if (messageQueue.states.get(source) != MessageQueue.State.FIRED) {
                messageQueue.dispatch(source);
            }
        } else {
            messageQueue.states.put(source, MessageQueue.State.QUEUED);
        }
    }
}
