package app.playback2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.Id3Frame;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.event.MessageListEvent;
import app.ads.event.SourceEvent;
import app.events.MetadataEvent;
import app.playback.PlayerHolder;
import app.player3.PlayerEventHandler;

import metadata.EmsgMetadataEvent;
import metadata.Id3MetadataEvent;
import metadata.PlaybackMetadata;

import app.listeners.CueListener;
import app.listeners.ErrorListener;
import app.listeners.MetadataSink;
import app.listeners.PlaybackParametersListener;
import app.listeners.TimelineListener;

import visitors.MessageListVisitor;

/**
 * Fans ExoPlayer callbacks out to listener lists. The copy-on-write lists let listeners be added
 * or removed from another thread or inside a callback; each loop walks a snapshot.
 */
public final class PlayerEventListener implements Player.Listener, ProgramDetailsSubscriber {
    @Nullable
    public MetadataSink metadataSink;
    @NonNull
    public final ExoPlayer player;
    @NonNull
    public final CopyOnWriteArrayList<ErrorListener> playerListeners;
    @NonNull
    public final CopyOnWriteArrayList<PlaybackParametersListener> playbackParameterListeners;
    @NonNull
    public final CopyOnWriteArrayList<CueListener> cueListeners;
    @NonNull
    public final CopyOnWriteArrayList<TimelineListener> timelineListeners;

    /**
     * Registers both this object and the factory listener with the player, so each receives every
     * callback.
     */
    public PlayerEventListener(@NonNull final ExoPlayer player, @NonNull final DefaultPlayerFactory player_listener) {
        this.playerListeners = new CopyOnWriteArrayList<>();
        this.playbackParameterListeners = new CopyOnWriteArrayList<>();
        this.cueListeners = new CopyOnWriteArrayList<CueListener>();
        this.timelineListeners = new CopyOnWriteArrayList<TimelineListener>();
        this.player = player;
        this.player.addListener((Player.Listener)this);
        this.player.addListener(player_listener);
    }
    
	@Override
    public final void onCues(final List<Cue> list) {
        for (final CueListener cueListener : this.cueListeners) {
            cueListener.onCues(list);
        }
    }
    
    @Override
    public final void onMetadata(final Metadata metadata) {
        // Nothing is done while no sink is set. The sink must be a PlayerEventHandler, or the cast
        // throws.
        final MetadataSink sink = this.metadataSink;
        if (sink != null) {
            final PlayerEventHandler handler = (PlayerEventHandler) sink;
            // Null or empty metadata is ignored. Entries other than ID3 frames and emsg messages
            // are dropped.
            if (metadata != null && metadata.length() != 0) {
                final ArrayList<Id3Frame> id3Frames = new ArrayList<>();
                final ArrayList<EventMessage> eventMessages = new ArrayList<>();
                for (int i = 0; i < metadata.length(); i++) {
                    final Metadata.Entry entry = metadata.get(i);
                    if (entry instanceof Id3Frame) {
                        id3Frames.add((Id3Frame) entry);
                    } else if (entry instanceof EventMessage) {
                        eventMessages.add((EventMessage) entry);
                    }
                }
                // emsg messages are handled before ID3 frames. Each type is queued as an event
                // first, then forwarded.
                if (eventMessages.size() > 0) {
                    handler.sizeInfo.dispatchCue(new EmsgMetadataEvent(eventMessages));
                    final PlayerHolder playerHolder = handler.sourceConfig;
                    final MessageListEvent messageListEvent = new MessageListEvent(playerHolder.player, eventMessages);
                    for (final MessageListVisitor visitor : playerHolder.listeners) {
                        visitor.visitMessageList(messageListEvent);
                    }
                }
                if (id3Frames.size() > 0) {
                    handler.sizeInfo.dispatchCue(new Id3MetadataEvent(id3Frames));
                    final PlaybackMetadata.Builder builder = new PlaybackMetadata.Builder();
                    builder.id3Frames = id3Frames;
                    final SourceEvent sourceEvent = new SourceEvent(handler.playlistItem, builder.build());
                    handler.trackProvider.dispatchEvent(MetadataEvent.META, sourceEvent);
                }
            }
        }
    }
    
    @Override
    public final void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {
        for (final PlaybackParametersListener playbackParametersListener : this.playbackParameterListeners) {
            playbackParametersListener.onPlaybackParametersChanged(playbackParameters);
        }
    }
    
	@Override
    public final void onPlayerError(final PlaybackException ex) {
        for (final ErrorListener errorListener : this.playerListeners) {
            errorListener.onError(ex);
        }
    }
    
    @Override
    public final void onPlayerStateChanged(final boolean b, final int n) {
        // State changes, first-frame and video size events go to the same ErrorListener list as
        // errors.
        for (final ErrorListener playerStateListener : this.playerListeners) {
            playerStateListener.onPlayerStateChanged(b, n);
        }
    }
    
    @Override
    public final void onRenderedFirstFrame() {
        for (final ErrorListener errorListener : this.playerListeners) {
            errorListener.onRenderedFirstFrame();
        }
    }
    
    @Override
    public final void onTimelineChanged(final Timeline timeline, final int n) {
        for (final TimelineListener timelineListener : this.timelineListeners) {
            // The change reason is dropped. Listeners get the current manifest instead, which may
            // be null.
            timelineListener.onTimelineChanged(timeline, this.player.getCurrentManifest());
        }
    }
    
    @Override
    public final void onVideoSizeChanged(final VideoSize videoSize) {
        for (final ErrorListener errorListener : this.playerListeners) {
            errorListener.onVideoSizeChanged(videoSize);
        }
    }

    /**
     * The remaining callbacks are not forwarded.
     */
    @Override
    public final void onLoadingChanged(final boolean b) {}

    @Override
    public final void onPositionDiscontinuity(final int n) {}

    @Override
    public final void onRepeatModeChanged(final int n) {}

    public final void onSeekProcessed() {}

    @Override
    public final void onShuffleModeEnabledChanged(final boolean b) {}

    @Override
    public final void onTracksChanged(final Tracks tracks) {}
}
