/*
 * Plays IMA ads through the app's shared player controller and reports playback back to IMA. When
 * IMA calls loadAd or playAd, the ad URL is loaded into the shared player. The class then turns
 * that player's state changes into onPlay, onResume, onPause, onEnded, onError and volume
 * callbacks for the registered VideoAdPlayerCallbacks. On activity pause it saves the position and
 * releases the player; on resume, once the lifecycle is RESUMED, it reloads the same URL from that
 * position. adActive gates every callback except progress, and a PositionWorker runs only while
 * the ad is ready and playing.
 */
package ima.bridge;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import app.playback2.MediaPlayerHandle;
import app.playback2.PlayerApi;
import app.playback2.PlayerController;
import app.playback2.PlayerEventListener;
import app.playback2.PlayerTrackController;
import app.player3.LifecycleBinder;
import player.events.PlayerEventSink;
import player.events.PlayerModel;
import player.events.PlayerStateTracker;
import app.source.AdPlaybackListener;
import app.source.SourceHub;
import ads.progress.PositionWorker;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleObserverA;
import app.listeners.ErrorListener;
import playlist.PlaylistItem;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.android.exoplayer2.video.VideoSize;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebVideoAdPlayer implements VideoAdPlayer, AdPlaybackListener, LifecycleObserverA, LifecycleDestroyListener, ErrorListener
{
    public final PlayerEventSink eventSink;
    public final PlayerModel stateSource;
    /**
     * Callbacks are notified in the order they were added; a callback added twice is notified
     * twice.
     */
    public final List<VideoAdPlayer.VideoAdPlayerCallback> callbacks = new ArrayList<>(1);

    /**
     * Start position passed to each load: -1 until a position is read, and set back to -1 by
     * resetState.
     */
    public long currentTime = -1L;
    public long duration = -1L;
    public AdMediaInfo currentMedia;
    public String contentUrl = "";
    public boolean adActive;
    /**
     * Set by loadAd so the next ready-and-playing state reports onPlay; later ones report
     * onResume.
     */
    public boolean pendingPlay = false;
    public AdSession adSession;
    public MediaPlayerHandle mediaPlayer;
    public final SourceHub sourceHub;
    public LifecycleBinder registry;
    @NonNull
    public final LifecycleEventDispatcher lifecycle;
    public final PlayerApi playerFactory;
    public PositionWorker positionWorker;

    public WebVideoAdPlayer(LifecycleEventDispatcher dispatcher, PlayerApi api, PlayerEventSink sink, PlayerModel model, LifecycleBinder binder, SourceHub hub)
    {
        lifecycle = dispatcher;
        eventSink = sink;
        stateSource = model;
        playerFactory = api;
        registry = binder;
        sourceHub = hub;
        // Observes activity pause and resume so the player can be released and reloaded around
        // them.
        dispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        dispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
    }

    @Override
    public void addCallback(VideoAdPlayerCallback callback)
    {
        callbacks.add(callback);
    }

    public final void loadContent(String url)
    {
        contentUrl = url;
        // A null URL is stored as the empty string, so comparisons and reloads never see null.
        if (url == null)
        {
            contentUrl = "";
        }

        adActive = true;
        PlayerController controller = (PlayerController) playerFactory;
        // Any session already open on the controller is released before the ad is loaded into it.
        if (controller.playerSession != null)
        {
            controller.release(true);
        }

        // Loads from currentTime, so a reload after onPause continues where the ad stopped.
        mediaPlayer = ((PlayerController) playerFactory).load(contentUrl, false, currentTime, false, -1, (PlaylistItem) null, 1.0F, null, false);
        if (mediaPlayer != null)
        {
            // The new player takes its mute state from the shared model, and this class is added
            // as its listener to receive state changes and errors.
            applyMute(((PlayerStateTracker) stateSource).muted);
            ((PlayerEventListener) ((PlayerTrackController) mediaPlayer).listener).playerListeners.add(this);
        }
    }


    /**
     * Loads the ad's media into the shared player; its first start is reported as onPlay.
     */
    @Override
    public void loadAd(AdMediaInfo info, AdPodInfo podInfo)
    {
        currentMedia = info;
        pendingPlay = true;
        loadContent(info.getUrl());
    }

    @Override
    public final void onError(Exception error)
    {
        error.printStackTrace();
        // Errors while no ad is active are only printed.
        if (adActive)
        {
            Iterator iterator = callbacks.iterator();

            while (iterator.hasNext())
            {
                VideoAdPlayerCallback callback = (VideoAdPlayerCallback) iterator.next();
                callback.onError(currentMedia);
            }
        }
    }

    @Override
    public final void onDestroy()
    {
    }

    public final void applyMute(boolean muted)
    {
        MediaPlayerHandle player = mediaPlayer;
        // Without a loaded player, neither the volume nor any callback changes.
        if (player != null)
        {
            float volume;
            if (muted)
            {
                volume = 0.0F;
            }
            else
            {
                volume = 1.0F;
            }

            ((PlayerTrackController) player).player.setVolume(volume);
            // Reported as a percentage: muted gives 0, unmuted gives 100.
            int percent = (!muted ? 1 : 0) * 100;
            if (adActive)
            {
                Iterator iterator = callbacks.iterator();

                while (iterator.hasNext())
                {
                    VideoAdPlayerCallback videoAdPlayerCallback = (VideoAdPlayerCallback) iterator.next();
                    videoAdPlayerCallback.onVolumeChanged(currentMedia, percent);
                }
            }

        }
    }

    /**
     * Told that another player has become the active one: the ad gives the player up.
     */
    @Override
    public final void resumeRendering()
    {
        currentMedia = null;
        pendingPlay = false;
        resetState();
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size)
    {
    }

    public final void resetState()
    {
        // Can be called repeatedly, since every step checks for null first.
        if (positionWorker != null)
        {
            positionWorker.cancel();
            positionWorker = null;
        }

        MediaPlayerHandle player = mediaPlayer;
        if (player != null)
        {
            PlayerController controller = (PlayerController) playerFactory;
            // The controller's session is released only while it still belongs to this player. If
            // another load has replaced it, that session keeps running and mediaPlayer keeps its
            // old reference.
            if (controller.playerSession == player)
            {
                controller.release(true);
                mediaPlayer = null;
            }
        }

        // Clearing currentTime makes the next load start at -1 rather than at the old ad's
        // position.
        currentTime = -1L;
        duration = -1L;
        adActive = false;
        contentUrl = "";
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int state)
    {
        Iterator iterator;
        VideoAdPlayerCallback callback;
        // States are handled by number. State 2 only stops the position worker; 3 is ready and
        // splits on playWhenReady; 4 stops the worker and reports onEnded; any other value is
        // ignored.
        if (state != 2)
        {
            if (state != 3)
            {
                if (state == 4)
                {
                    if (positionWorker != null)
                    {
                        positionWorker.cancel();
                        positionWorker = null;
                    }

                    if (adActive)
                    {
                        iterator = callbacks.iterator();

                        while (iterator.hasNext())
                        {
                            callback = (VideoAdPlayerCallback) iterator.next();
                            callback.onEnded(currentMedia);
                        }
                    }
                }

                return;
            }
            else
            {
                if (playWhenReady)
                {
                    // The first start after loadAd reports onPlay and clears the flag; every later
                    // start while active reports onResume.
                    if (pendingPlay)
                    {
                        pendingPlay = false;
                        if (adActive)
                        {
                            iterator = callbacks.iterator();

                            while (iterator.hasNext())
                            {
                                callback = (VideoAdPlayerCallback) iterator.next();
                                callback.onPlay(currentMedia);
                            }
                        }
                    }
                    else if (adActive)
                    {
                        iterator = callbacks.iterator();

                        while (iterator.hasNext())
                        {
                            callback = (VideoAdPlayerCallback) iterator.next();
                            callback.onResume(currentMedia);
                        }
                    }

                    // The worker is created lazily from the current player and session, then
                    // started on every ready-and-playing report.
                    if (positionWorker == null)
                    {
                        Log.e("IMADBG", "creating position worker with mMediaPlayer = " + mediaPlayer);
                        PositionWorker worker = new PositionWorker(mediaPlayer, adSession);
                        positionWorker = worker;
                    }

                    positionWorker.start();
                }
                else
                {
                    // Ready but not playing counts as a pause: callbacks get onPause and the
                    // worker is discarded.
                    if (adActive)
                    {
                        iterator = callbacks.iterator();

                        while (iterator.hasNext())
                        {
                            callback = (VideoAdPlayerCallback) iterator.next();
                            callback.onPause(currentMedia);
                        }
                    }

                    if (positionWorker != null)
                    {
                        positionWorker.cancel();
                        positionWorker = null;
                    }
                }
                return;
            }
        }

        if (positionWorker != null)
        {
            positionWorker.cancel();
            positionWorker = null;
        }
    }

    @Override
    public final void onResume()
    {
        // Reloads and restarts the ad when the activity resumes, provided an ad was active.
        if (adActive)
        {
            resumeWhenVisible();
        }
    }

    @Override
    public void pauseAd(AdMediaInfo info)
    {
        if (info != null)
        {
            currentMedia = info;
        }

        if (mediaPlayer != null)
        {
            String url = contentUrl;
            boolean isCurrent = true;
            // The player is paused only when this ad's URL is non-empty and equals the
            // controller's current URL, so content that has replaced the ad is not paused. With
            // contentUrl "", nothing happens.
            if (url != null && !url.isEmpty() && TextUtils.equals(contentUrl, ((PlayerController) playerFactory).currentUrl))
            {
                isCurrent = true;
            }
            else
            {
                isCurrent = false;
            }

            if (isCurrent)
            {
                ((PlayerTrackController) mediaPlayer).player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public final void onPause()
    {
        if (adActive)
        {
            if (positionWorker != null)
            {
                positionWorker.cancel();
                positionWorker = null;
            }

            // The position is saved before release so resumeWhenVisible can reload the same URL
            // from it; adActive stays true for that purpose.
            currentTime = ((PlayerTrackController) mediaPlayer).getPlaybackPosition();
            ((PlayerController) playerFactory).release(false);
            mediaPlayer = null;
        }
    }

    @Override
    public VideoProgressUpdate getAdProgress()
    {
        VideoProgressUpdate update;
        // Progress is real only when an ad is active, a player exists and its duration is known
        // (not -1). Example: position 5000 and duration 15000 give an update of (5000, 15000),
        // which are also stored in currentTime and duration.
        if (adActive && mediaPlayer != null && ((PlayerTrackController) mediaPlayer).getPlaybackDuration() != -1L)
        {
            currentTime = ((PlayerTrackController) mediaPlayer).getPlaybackPosition();
            duration = ((PlayerTrackController) mediaPlayer).getPlaybackDuration();
            update = new VideoProgressUpdate(currentTime, duration);
        }
        else
        {
            update = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }

        // Every callback gets the update, active or not, so AdSession.buildPayload, which calls
        // this method, notifies them too.
        Iterator iterator = callbacks.iterator();

        while (iterator.hasNext())
        {
            VideoAdPlayerCallback callback = (VideoAdPlayerCallback) iterator.next();
            callback.onAdProgress(currentMedia, update);
        }

        return update;
    }

    @Override
    public int getVolume()
    {
        float volume;
        if (mediaPlayer != null)
        {
            volume = ((PlayerTrackController) mediaPlayer).player.getVolume();
        }
        else
        {
            volume = 0.0F;
        }

        // Scales the player's volume by 100 and truncates: 0.5 gives 50 and 0.999 gives 99. With
        // no player it reports 0.
        return (int) (volume * 100.0F);
    }

    @Override
    public void playAd(AdMediaInfo info)
    {
        adActive = true;
        currentMedia = info;
        // Playback starts only if the activity is resumed; otherwise onResume starts it later,
        // because adActive is now set.
        resumeWhenVisible();
        LifecycleBinder binder = registry;
        AdPlaybackListener previous = binder.callback;
        // This player becomes the binder's callback. Any other previous holder is told via
        // resumeRendering to give up, and resets its state, releasing the controller's session
        // only if that session is still its own.
        if (previous != null && previous != this)
        {
            previous.resumeRendering();
        }

        binder.callback = this;
    }

    @Override
    public void release()
    {
        // Forgets the media and any pending onPlay before resetting, whereas stopAd keeps the
        // given media as current.
        currentMedia = null;
        pendingPlay = false;
        resetState();
    }

    @Override
    public void removeCallback(VideoAdPlayerCallback callback)
    {
        callbacks.remove(callback);
    }

    @Override
    public void stopAd(AdMediaInfo info)
    {
        currentMedia = info;
        resetState();
    }

    public final void resumeWhenVisible()
    {
        // With no lifecycle available, nothing happens.
        if (lifecycle.getLifecycle() != null)
        {
            if (lifecycle.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED)
            {
                adActive = true;
                // After onPause has released the player, it is reloaded here from contentUrl at
                // the saved position.
                if (mediaPlayer == null)
                {
                    loadContent(contentUrl);
                }

                if (mediaPlayer != null)
                {
                    ((PlayerTrackController) mediaPlayer).player.setPlayWhenReady(true);
                }
            }

        }
    }
}
