package app.ads2;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.listeners.PlayerListener;
import app.playback2.MediaPlayerHandle;
import app.playback2.PlayerApi;
import app.playback2.PlayerController;
import app.playback2.PlayerTrackController;
import app.player2.AdEventListener;
import event.dispatch.TypedDispatcher;

/**
 * Plays the DAI stream that the IMA SDK hands over on the native player controller, whose
 * sessions it follows as one of its listeners; the stream's progress is the content's.
 */
public final class DaiVideoStreamPlayer implements VideoStreamPlayer, PlayerListener {
    public final ArrayList<VideoStreamPlayer.VideoStreamPlayerCallback> callbacks;
    public final DaiAdsController.AdsContext adsContext;
    public final PlayerApi listenerRegistry;
    public final TypedDispatcher<PlaylistEvent> playlistBus;
    public final TypedDispatcher<PlaybackEvent> firstFrameBus;
    public final AdEventListener playerEvents;
    public final PlayerApi playerController;
    public MediaPlayerHandle trackController;
    public String streamUrl;

    public DaiVideoStreamPlayer(ArrayList<VideoStreamPlayer.VideoStreamPlayerCallback> callbacks, DaiAdsController.AdsContext adsContext,
                                PlayerApi listenerRegistry, TypedDispatcher<PlaylistEvent> playlistBus,
                                TypedDispatcher<PlaybackEvent> firstFrameBus, AdEventListener playerEvents) {
        this.callbacks = callbacks;
        this.adsContext = adsContext;
        this.listenerRegistry = listenerRegistry;
        this.playlistBus = playlistBus;
        this.firstFrameBus = firstFrameBus;
        this.playerEvents = playerEvents;
        this.playerController = listenerRegistry;
        ((PlayerController) listenerRegistry).listeners.add(this);
    }

    /**
     * Replaces what the controller plays with the stream, playing from its start.
     */
    @Override
    public void loadUrl(String url, List<HashMap<String, String>> subtitles) {
        streamUrl = url;
        PlayerController controller = (PlayerController) playerController;
        if (controller.playerSession != null) {
            controller.release(true);
        }
        controller.load(url, true, 0L, true, -1, null, 1.0F, null, false);
    }

    @Override
    public void onPlayerAttached(MediaPlayerHandle player) {
        trackController = player;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public VideoProgressUpdate getContentProgress() {
        PlayerTrackController track = (PlayerTrackController) trackController;
        if (track == null || track.getPlaybackDuration() < 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(track.getPlaybackPosition(), track.getPlaybackDuration());
    }

    @Override
    public void addCallback(VideoStreamPlayer.VideoStreamPlayerCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeCallback(VideoStreamPlayer.VideoStreamPlayerCallback callback) {
        callbacks.remove(callback);
    }
}
