package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.google.android.exoplayer2.util.Util;
import com.jwplayer.pub.view.JWPlayerView;

import java.io.Serializable;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import admodel.AdItem;
import ads.stream.request.StreamRequest;
import analytics.AdExecutionSide;
import analytics.AdTracker;
import analytics.AnalyticsState;
import analytics.ConvivaVideoTracker;
import analytics.PlayerState;
import analytics.ReleaseRunnable;
import analytics.VideoAnalyticsWrapper;
import app.ads.AdMedia;
import app.ads.event.BufferEvent;
import app.ads.event.DoubleEvent;
import app.ads.event.FailureEvent;
import app.ads.event.NamedCountEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.PlainEvent;
import app.ads.event.ProgressEvent;
import app.ads.event.RatioEvent;
import app.ads.event.ScaleEvent;
import app.ads.event.ValueEvent;
import app.bridge.ModuleBundle;
import app.config.ViewHost;
import app.events.AdEvent2;
import app.events.PlaybackEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.model2.EventBatch;
import app.player.PlayerController;
import app.tvi.player.PlaybackInfo;
import di.AppComponent;
import events.AllowPlayerEvent;
import model.ClientSettings;
import playlist.PlaylistItem;
import visitors.OnAdBreakEndListener;
import visitors.OnAdBreakStartListener;
import visitors.OnBufferListener;
import visitors.OnCompleteListener;
import visitors.OnErrorListener;
import visitors.OnPauseListener;
import visitors.OnPlayListener;
import visitors.OnSeekListener;
import visitors.OnSeekedListener;
import visitors.OnSetupErrorListener;

import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItemDetail;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.VodInfo;

/**
 * The player screen, opened with the video extras (vod, vodId, vodUrl, ...) or the channel
 * extras (channel, channelUrl, ...): it sets the player up from them, shows the info overlay with
 * the time and progress bar, the next-episode card near the end of an episode, and reports the
 * player's events to the app's analytics and to the playback's video analytics.
 */
public class PlayerActivity extends FragmentActivity implements OnPlayListener, OnPauseListener, OnBufferListener, OnSeekListener, OnSeekedListener, OnCompleteListener,
        OnErrorListener, OnSetupErrorListener, OnAdBreakStartListener, OnAdBreakEndListener {

    private static final String TAG = "PlayerActivity";
    /** How long the info overlay stays before it is hidden, in milliseconds. */
    private static final int INFO_DELAY = 5000;
    /** How many seconds before the end of an episode the next-episode card shows. */
    private static final int NEXT_EPISODE_SECONDS = 20;

    public JWPlayerView playerView;
    public RelativeLayout playerInfoLayout;
    public View playerProgressMax;
    public View playerProgress;
    public TextView playerCurrentTime;
    public TextView playerCurrentDuration;
    public CardView nextEpisodeLayout;
    public TextView nextEpisodeLabel;
    public TextView slashTime;

    public boolean infoAnimating;
    public boolean infoHidden;
    public boolean inAdBreak;
    public int progressWidth;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable progressRunnable = new PeriodicUpdater(this);
    public final Runnable infoLayoutShower = new InfoLayoutShower(this);

    /** The playback's video analytics and the analytics of its ads. */
    public ConvivaVideoTracker videoAnalytics;
    public AdTracker adAnalytics;
    public boolean adBreakActive;
    /** The bitrates of the video and audio tracks, in bits per second. */
    public int unusedIndex;
    public int unusedCount;

    public EventBus eventBus;
    public TVIPlayerManager tviPlayerManager;
    public SharedPreferences preferences;

    public boolean live;
    public String title;
    public String streamUrl;
    public String adUnit;
    public int duration;
    public VodInfo nextEpisode;

    private final StringBuilder timeBuilder = new StringBuilder();
    private final Formatter timeFormatter = new Formatter(timeBuilder);

    /**
     * Polled by the playback's analytics session every second while a playback is requested, so
     * the screen can report the play head.
     */
    public interface AnalyticsListener extends VideoAnalyticsWrapper.MetricType {
        void onSessionUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        AppComponent appComponent = (AppComponent) ((AppApplication) getApplication()).appComponent;
        eventBus = appComponent.eventBusProvider.get();
        tviPlayerManager = appComponent.tviPlayerManagerProvider.get();
        preferences = appComponent.preferences();

        Intent intent = getIntent();
        live = intent.hasExtra("channel");
        PlaylistItem.Builder item = new PlaylistItem.Builder();
        ViewHost.Builder config = new ViewHost.Builder();
        if (live) {
            LiveItemDetail channel = (LiveItemDetail) intent.getSerializableExtra("channel");
            title = intent.getStringExtra("channelTitle");
            streamUrl = intent.getStringExtra("channelUrl");
            adUnit = intent.getStringExtra("channelAdUnit");
            item.mediaId = intent.getStringExtra("channelId");
            item.description = intent.getStringExtra("channelCurrentProgram");
            item.imageUrl = channel != null ? channel.getCapa() : null;
            config.live = true;
            config.adSettings = adSettings(item.mediaId, adUnit, intent.getBooleanExtra("channelDAI", false));
            // A channel has no end: only its time shows
            slashTime.setVisibility(View.GONE);
            playerCurrentDuration.setVisibility(View.GONE);
        } else {
            Serializable vod = intent.getSerializableExtra("vod");
            title = intent.getStringExtra("vodTitle");
            streamUrl = intent.getStringExtra("vodUrl");
            duration = intent.getIntExtra("vodDuration", 0);
            nextEpisode = (VodInfo) intent.getSerializableExtra("nextEpisode");
            item.mediaId = intent.getStringExtra("vodId");
            item.description = intent.getStringExtra("vodProgramTitle");
            item.imageUrl = vod instanceof Multimedia ? ((Multimedia) vod).getCover()
                    : vod instanceof VodInfo ? ((VodInfo) vod).getCapa() : null;
            playerCurrentDuration.setText(formatTime(duration));
        }
        item.file = streamUrl;
        item.title = title;
        config.items = Collections.singletonList(item.build());

        // The playback's video analytics, reporting to the gateway of the client's settings
        if (AnalyticsState.monitor == null) {
            AnalyticsState.init(getApplicationContext(), getString(R.string.analytics_customer_key), new ClientSettings());
        }
        videoAnalytics = AnalyticsState.buildVideoAnalytics(this);
        adAnalytics = AnalyticsState.buildAdAnalytics(this, videoAnalytics);
        // The play head, each time the analytics session polls
        videoAnalytics.setCallback((AnalyticsListener) () -> videoAnalytics.reportPlaybackMetric(
                "Conviva.playback_head_time", (long) (playerView.stateTracker.position * 1000)));
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("assetName", title);
        metadata.put("streamUrl", streamUrl);
        metadata.put("isLive", live);
        metadata.put("viewerId", preferences.getString("userId", ""));
        videoAnalytics.reportPlaybackRequested(metadata);

        ModuleBundle player = playerView.fullScreenModules;
        player.network.addListener(PlaybackEvent.PLAY, this);
        player.network.addListener(PlaybackEvent.PAUSE, this);
        player.network.addListener(PlaybackEvent.BUFFER, this);
        player.network.addListener(PlaybackEvent.COMPLETE, this);
        player.network.addListener(PlaybackEvent.ERROR, this);
        player.session.addListener(SeekEvent.SEEK, this);
        player.session.addListener(SeekEvent.SEEKED, this);
        player.clock.addListener(SetupEvent.SETUP_ERROR, this);
        player.analytics.addListener(AdEvent2.AD_BREAK_START, this);
        player.analytics.addListener(AdEvent2.AD_BREAK_END, this);
        // The native player's bitrate reports
        ((app.playback2.PlayerController) playerView.provider.getSessionInfo())
                .setAnalyticsListener(new PlayerAnalyticsListener(this));
        setUpPlayer(config.build());

        playerProgressMax.post(new ProgressWidthUpdater(this));
        handler.post(progressRunnable);
        handler.postDelayed(infoLayoutShower, INFO_DELAY);
    }

    /**
     * The advertising of a channel: its DAI stream, with the ad unit among the stream's ad
     * parameters, or the ad unit's pre-roll.
     */
    private static ads.schedule.BaseSchedule adSettings(String channelId, String adUnit, boolean dai) {
        if (dai) {
            AdMedia.Builder media = new AdMedia.Builder();
            media.track = new StreamRequest(channelId, StreamRequest.StreamFormat.HLS, null);
            if (adUnit != null && !adUnit.isEmpty()) {
                media.track.adTagParameters = Collections.singletonMap("iu", adUnit);
            }
            return media.build();
        }
        if (adUnit == null || adUnit.isEmpty()) {
            return null;
        }
        AdItem.AdItemBuilder ad = new AdItem.AdItemBuilder();
        ad.setTag(adUnit);
        ad.offset = "pre";
        EventBatch.EventBatchBuilder schedule = new EventBatch.EventBatchBuilder();
        schedule.items2 = Collections.singletonList(ad.build());
        return schedule.build();
    }

    /** Hands the config to the player, which sends the page its setup. */
    public void setUpPlayer(ViewHost config) {
        // The web bridge sets the player up and keeps the config in the state tracker.
        ((PlayerController) playerView.getPlayer()).config.setupPlayer(config);
    }

    /** Shows the player's time, the progress bar and, near the end of an episode, the next one. */
    public void updateTimeDisplay() {
        double position = playerView.stateTracker.position;
        playerCurrentTime.setText(formatTime(position));
        if (duration <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = playerProgress.getLayoutParams();
        params.width = (int) (progressWidth * Math.min(position / duration, 1d));
        playerProgress.setLayoutParams(params);
        if (nextEpisode != null && nextEpisodeLayout.getVisibility() != View.VISIBLE
                && duration - position <= NEXT_EPISODE_SECONDS) {
            nextEpisodeLabel.setText(getString(R.string.next_episode, nextEpisode.getTitle()));
            nextEpisodeLayout.setVisibility(View.VISIBLE);
        }
    }

    private String formatTime(double seconds) {
        return Util.getStringForTime(timeBuilder, timeFormatter, (long) (seconds * 1000));
    }

    /** Brings the info overlay back, and hides it again a while later. */
    public void showInfo() {
        handler.removeCallbacks(infoLayoutShower);
        if (infoHidden && !infoAnimating) {
            infoAnimating = true;
            ViewAnimator.animate(playerInfoLayout).translationY(200f, 0f).alpha(0f, 1f).duration(500)
                    .onStop(new AnimationStopListener(this)).start();
        }
        handler.postDelayed(infoLayoutShower, INFO_DELAY);
    }

    /** Each key but back brings the info overlay back, before the player's controls (which keep the focus) take it. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            showInfo();
        }
        return super.dispatchKeyEvent(event);
    }

    public void logDebug(String message) {
        Log.d(TAG, message);
    }

    /** Logs a player event to the app's analytics. */
    public void logPlayerEvent(String action) {
        AppApplication.App.analyticsTracker.logPlayerEvent(new PlaybackInfo(PlaybackInfo.extractStreamPath(streamUrl),
                title, "player", title, "player", action, title, getIntent().getStringExtra(live ? "channelTitle" : "vodProgramTitle"),
                getIntent().getStringExtra(live ? "channelId" : "vodId"), "", live ? "live" : getIntent().getStringExtra("vodType"),
                String.valueOf(live), PlaybackInfo.extractAdUnit(adUnit), "", "", "TV"));
    }

    @Override
    public void onPlay(ProgressEvent event) {
        videoAnalytics.reportPlaybackMetric("Conviva.playback_state", PlayerState.PLAYING);
        logPlayerEvent("play");
    }

    @Override
    public void onPause(RatioEvent event) {
        videoAnalytics.reportPlaybackMetric("Conviva.playback_state", PlayerState.PAUSED);
        logPlayerEvent("pause");
    }

    @Override
    public void onBuffer(BufferEvent event) {
        videoAnalytics.reportPlaybackMetric("Conviva.playback_state", PlayerState.BUFFERING);
    }

    @Override
    public void onSeek(DoubleEvent event) {
        videoAnalytics.reportPlaybackMetric("Conviva.playback_seek_started", (int) (event.ratio * 1000));
    }

    @Override
    public void onSeeked(ScaleEvent event) {
        videoAnalytics.reportPlaybackMetric("Conviva.playback_seek_ended");
    }

    /** The end of the video: its analytics end, and the next episode's playback is requested. */
    @Override
    public void onComplete(PlainEvent event) {
        videoAnalytics.reportPlaybackEnded();
        logPlayerEvent("complete");
        if (nextEpisode != null) {
            tviPlayerManager.requestPlayback(preferences.getString("userId", ""), null, nextEpisode);
        }
    }

    @Override
    public void onError(FailureEvent event) {
        videoAnalytics.reportPlaybackFailed(event.message, null);
        logPlayerEvent("error");
    }

    @Override
    public void onSetupError(NamedCountEvent event) {
        videoAnalytics.reportPlaybackFailed(event.label, null);
        logPlayerEvent("error");
    }

    @Override
    public void onAdBreakStart(ValueEvent event) {
        inAdBreak = true;
        adBreakActive = true;
        videoAnalytics.reportAdBreakStarted(1, playerView.stateTracker.config != null
                && playerView.stateTracker.config.schedule instanceof AdMedia
                ? AdExecutionSide.SERVER_SIDE : AdExecutionSide.CLIENT_SIDE, null);
    }

    @Override
    public void onAdBreakEnd(OffsetEvent event) {
        inAdBreak = false;
        adBreakActive = false;
        videoAnalytics.reportAdBreakEnded();
    }

    /** The next episode may play: this screen gives way to the screen of that episode. */
    @Subscribe
    public void onAllowPlayerEvent(AllowPlayerEvent event) {
        VodInfo vodInfo = event.vodInfo;
        if (vodInfo == null) {
            return;
        }
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("vod", vodInfo);
        intent.putExtra("vodId", vodInfo.getId());
        intent.putExtra("vodUrl", vodInfo.getUrl());
        intent.putExtra("nextEpisode", vodInfo.getNextEpisode());
        intent.putExtra("vodDuration", vodInfo.getDuration());
        intent.putExtra("vodType", !vodInfo.isIntegra() ? "clip" : "integra");
        intent.putExtra("vodTitle", vodInfo.getTitle());
        intent.putExtra("vodProgramId", vodInfo.getProgramId());
        intent.putExtra("vodProgramTitle", vodInfo.getProgramTitle());
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onPause() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        videoAnalytics.release();
        adAnalytics.submitTask(new ReleaseRunnable(adAnalytics));
        super.onDestroy();
    }
}
