/*
 * Listens for playback and error events and turns the currently selected video and audio formats
 * into a metadata event for the page. updateTracks reads the format list and selected index for
 * renderer type 0 and then 1, copies the chosen format's fields into a builder, and
 * publishMetadata builds the result, keeps it as currentFormatInfo and sends it as JSON through
 * the bridge's event sink. Because each builder is seeded from currentFormatInfo, the audio step
 * starts from whatever the video step just stored.
 */
package app.player3;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.VideoSize;

import client.ClientHost;

import app.bridge2.DefaultEventBridge;

import java.util.ArrayList;
import java.util.List;

import json.MetadataJsonMapper;

import app.listeners.ErrorListener;
import app.listeners.PlaybackListener;

import timing.Timing;

import app.playback.CueDispatcher;
import app.playback.PlayerHolder;

import app.playback2.MediaPlayerHandle;
import app.playback2.PlayerTrackController;

import player.events.TriggerTarget;
import player.events.JsEventTrigger;

import app.audio.AudioTrackRepository;

public final class PlayerEventHandler implements PlaybackListener, ErrorListener {
    public final MediaPlayerHandle source;
    public final AudioTrackRepository bridge;
    public final DefaultEventBridge trackProvider;
    public final String playerId;
    public final CueDispatcher sizeInfo;
    public Timing currentFormatInfo;
    public PlayerHolder sourceConfig;
    public ClientHost playlistItem;

    public PlayerEventHandler(MediaPlayerHandle source, AudioTrackRepository bridge, DefaultEventBridge trackProvider, PlayerHolder sourceConfig, String playerId, ClientHost playlistItem, CueDispatcher sizeInfo) {
        this.source = source;
        this.bridge = bridge;
        this.trackProvider = trackProvider;
        this.sourceConfig = sourceConfig;
        this.playerId = playerId;
        this.playlistItem = playlistItem;
        this.sizeInfo = sizeInfo;
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void updateTracks() {
        // source must also be a PlayerTrackController and getFormats must return an ArrayList, or
        // these casts throw ClassCastException.
        List<Format> list = ((PlayerTrackController) this.source).getFormats(0);
        int videoRendererIndex = ((PlayerTrackController) this.source).getTrackIndex(0);
        ArrayList<Format> videoFormats = (ArrayList<Format>) list;
        // Publishes only when there is a choice of formats and one is selected: a single format or
        // a negative index skips this step, while three formats with index 1 publish format 1's
        // fields. The index must stay below the list size, or get throws.
        if (videoFormats.size() > 1 && videoRendererIndex >= 0) {
            Format videoFormat = videoFormats.get(videoRendererIndex);
            // Seeds the builder with the last published info when there is one, instead of
            // starting empty each time.
            Timing.Builder videoFormatBuilder = this.currentFormatInfo == null ? new Timing.Builder() : new Timing.Builder(this.currentFormatInfo);
            videoFormatBuilder.videoBitrate = videoFormat.bitrate;
            videoFormatBuilder.frameRate = videoFormat.frameRate;
            videoFormatBuilder.height = videoFormat.height;
            videoFormatBuilder.width = videoFormat.width;
            videoFormatBuilder.videoTrackId = videoFormat.id;
            videoFormatBuilder.videoMimeType = videoFormat.sampleMimeType;
            publishMetadata(videoFormatBuilder);
        }
        ArrayList<Format> audioFormats = (ArrayList<Format>) ((PlayerTrackController) this.source).getFormats(1);
        int audioRendererIndex = ((PlayerTrackController) this.source).getTrackIndex(1);
        // Same rule for renderer type 1; when both steps pass, one call sends two metadata events.
        if (audioFormats.size() > 1 && audioRendererIndex >= 0) {
            Format audioFormat = audioFormats.get(audioRendererIndex);
            Timing.Builder audioFormatBuilder = this.currentFormatInfo == null ? new Timing.Builder() : new Timing.Builder(this.currentFormatInfo);
            audioFormatBuilder.channelCount = audioFormat.channelCount;
            audioFormatBuilder.sampleRate = audioFormat.sampleRate;
            audioFormatBuilder.audioBitrate = audioFormat.bitrate;
            audioFormatBuilder.language = audioFormat.language;
            audioFormatBuilder.audioMimeType = audioFormat.sampleMimeType;
            publishMetadata(audioFormatBuilder);
        }
    }

    @Override
    public final void onError(Exception exception) {
    }

    public final void publishMetadata(Timing.Builder formatBuilder) {
        // Stores the built info before converting and sending it, so the next update is seeded
        // from it even if the later steps throw.
        Timing formatInfo = this.currentFormatInfo = formatBuilder.build();
        String metadataJson = new MetadataJsonMapper().toJson(formatInfo).toString();
        // Event name and player id are each wrapped in single quotes, e.g. 'metadata', while the
        // metadata JSON is passed as is; the sink must be a JsEventTrigger for the cast to
        // succeed.
        TriggerTarget eventSink = this.bridge.eventSink;
        ((JsEventTrigger) eventSink).triggerEventWithTwoArgs(String.format("'%s'", "metadata"), String.format("'%s'", this.playerId), metadataJson);
    }
}
