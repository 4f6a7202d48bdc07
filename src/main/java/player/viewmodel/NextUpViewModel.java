/*
 * Drives the up-next overlay and the auto-advance countdown shown when a playlist ends. onActivate
 * loads the text resources and subscribes to playlist, viewable, fullscreen and play events and to
 * the related-feed controller, and those callbacks fill the LiveData fields the view observes.
 * When the playlist completes, onPlaylistComplete uses the related config's mode to start
 * countdownTask, advance at once or only show the overlay. Advancing goes through playNow, which
 * plays an overlay item or the player's own playlist index. setVisible pauses playback while the
 * overlay shows and may resume it on hide. onDeactivate must run before onCleared, which nulls the
 * dispatchers it unregisters from.
 */
package player.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.iol.tviplayer.androidtv.R;

import app.ads.event.EmptyEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ItemListEvent;
import app.ads.event.LockEvent;
import app.ads.event.ProgressEvent;
import app.ads.event.SwitchEvent;
import app.events.FullscreenEvent;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.ViewableEvent;
import app.media2.MediaUtils;
import app.model3.ListHolder;
import app.player2.AdEventListener;
import app.player2.PlaybackController;
import app.related.FeedEventLogger;
import app.related.RelatedFeedController;
import app.captions.CaptionsRepository;
import app.config.RelatedConfig;
import app.config.ViewHost;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.FlagDispatcher;
import event.dispatch.TrackDispatcher;
import json.ThreadPolicy;
import app.permissions.PermissionChecker;
import player.events.PlayerModel;
import player.events.PlayerStateTracker;
import player.events.PlayerWebBridge;
import playlist.PlaylistItem;
import tracks.AudioTrackRepository;
import ui.controls.PlaybackListener;
import visitors.FullscreenListener;
import visitors.PlayListener;
import visitors.PlaylistCompleteListener;
import visitors.PlaylistItemListener;
import app.related.PlaylistListener;
import app.playback2.ViewableListener;

public final class NextUpViewModel extends BaseControlViewModel
    implements FullscreenListener, PlayListener, PlaylistCompleteListener,
    PlaylistItemListener, PlaylistListener, ViewableListener,
    RelatedFeedController.FeedListener {


    public final AdEventListener playerControls;

    public ActionEventDispatcher playlistEvents;
    public DiagnosticDispatcher playEvents;
    public FlagDispatcher viewableEvents;
    public ConfigDispatcher fullscreenEvents;
    public CaptionsRepository tracker;
    public PlayerModel playerStateSource;
    public RelatedFeedController feedController;
    public PlayerWebBridge playerModel;
    public PermissionChecker environment;
    public List<PlaybackListener> playlist;
    /**
     * Player state saved when the overlay opens; on hide, setVisible resumes playback only if this
     * was 3, then sets it to 0. onActivate starts it at 1.
     */
    public int lastPlayerState;

    public String nextUpText, countdownFormat;
    /**
     * Seconds left on the countdown; it is also passed to loadItem and to the feed shown events.
     */
    public int countdownSeconds = 0;
    /**
     * Last viewable flag from onViewable, forwarded with the feed click and shown events.
     */
    public boolean isInteracting = false;
    /**
     * Stays null until onPlaylistComplete sets it. setVisible treats null like false when it
     * decides whether to lock the playback listeners.
     */
    public Boolean autoAdvanceEnabled = null;
    public Handler handler;

    // Ticks the countdown once per second, then advances to the first item
    public Runnable countdownTask = new Runnable() {
        @Override
        public final void run() {
            // The text is updated before the decrement, so a start of 3 shows 3, 2 and 1 at
            // one-second intervals and advances on the fourth run, three seconds in.
            if(countdownSeconds > 0) {
                updateCountdownText();
                countdownSeconds--;
                NextUpViewModel.this.handler.postDelayed(this, 1000L);
            } else {
                // The report uses the configured countdown, not the ticked one. In "none" mode a
                // configured 5 therefore still reports the overlay UI even though no countdown
                // ran.
                Integer countdown = NextUpViewModel.this.feedController.relatedConfig.getCountdown();
                int timeout = countdown != null ? countdown : 0;
                NextUpViewModel.this.reportAutoAdvance(timeout);
                NextUpViewModel.this.playNow(0);
                NextUpViewModel.this.hideCountdown();
            }
        }
    };
    /**
     * Reset to a new empty list on each activation and passed to the feed click and shown events;
     * the playable overlay entries live in overlayItemsLiveData.
     */
    public List<PlaylistItem> overlayItems = new ArrayList<>();
    public MutableLiveData<List<PlaylistItem>> upNextItems = new MutableLiveData<>();
    public MutableLiveData<List<PlaylistItem>> overlayItemsLiveData = new MutableLiveData<>();
    public MutableLiveData<Integer> currentIndex = new MutableLiveData<>();
    public MutableLiveData<Boolean> isReady = new MutableLiveData<>();
    public MutableLiveData<Boolean> isVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> isCountdownVisible = new MutableLiveData<>();
    public MutableLiveData<String> countdownText = new MutableLiveData<>();
    public MutableLiveData<String> titleText = new MutableLiveData<>();
    public MutableLiveData<Boolean> autoAdvanceFlag = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Countdown length at its start, taken from the config; countdownSeconds holds the part that
     * is left.
     */
    public int countdownStart = 0;

    public NextUpViewModel(
        @NonNull PermissionChecker environment,
        @NonNull TrackDispatcher eventDispatcher,
        @NonNull ActionEventDispatcher playlistEvents,
        @NonNull FlagDispatcher viewableEvents,
        @NonNull DiagnosticDispatcher playEvents,
        @NonNull ConfigDispatcher fullscreenEvents,
        @NonNull PlayerWebBridge playerModel,
        @NonNull CaptionsRepository tracker,
        @NonNull PlayerModel playerStateSource,
        @NonNull List<PlaybackListener> playlist,
        @NonNull RelatedFeedController feedController, @NonNull final AdEventListener playerControls) {

        super(eventDispatcher);

        this.environment = environment;
        this.playlistEvents = playlistEvents;
        this.viewableEvents = viewableEvents;
        this.playEvents = playEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.playerModel = playerModel;
        this.tracker = tracker;
        this.playerStateSource = playerStateSource;
        this.playlist = playlist;
        this.feedController = feedController;
        this.handler = new Handler(Looper.getMainLooper());
        this.playerControls = playerControls;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.playlistEvents = null;
        this.viewableEvents = null;
        this.playEvents = null;
        this.fullscreenEvents = null;
        this.playerModel = null;
        this.feedController = null;
        this.tracker = null;
        this.playerStateSource = null;
        this.environment = null;
        // handler is not nulled, so the pending countdown can still be withdrawn here. Listeners
        // are removed in onDeactivate, not here.
        this.handler.removeCallbacks(this.countdownTask);
    }

    @Override
    public final void setVisible(Boolean b) {
        // Without up-next items the overlay is forced hidden and all playback listeners are
        // unlocked, whatever b says.
        if(this.upNextItems.getValue() == null) {
            super.setVisible(false);
            MediaUtils.setAllLocked(this.playlist, false);
        } else {
            boolean visible = b != null ? b : false;
            super.setVisible(visible);
            // Listeners are locked only when showing while autoAdvanceEnabled is not TRUE: null or
            // false with b true locks, TRUE never locks, and hiding always unlocks.
            boolean enable = false;
            if(this.autoAdvanceEnabled == null) {
                enable = visible;
            } else if(!this.autoAdvanceEnabled && visible) {
                enable = true;
            }
            MediaUtils.setAllLocked(this.playlist, enable);
            // Remember the player state and pause while shown; resume on hide if needed
            if(visible) {
                this.lastPlayerState = ((PlayerStateTracker) this.playerStateSource).state;
                ((PlaybackController) this.playerControls).pause();
            } else if(this.lastPlayerState == 3 && ((PlayerStateTracker) this.playerStateSource).state != 3) {
                // Resumes once: the saved state is spent, so a later hide does not play again.
                this.lastPlayerState = 0;
                ((PlaybackController) this.playerControls).play();
            }
        }
    }

    @Override
    public final void onItemSelected(AudioTrackRepository data) {
        // The selected entry's item is cast to PlaylistItem, and its title becomes the header
        // text.
        titleText.setValue(((PlaylistItem) data.item).title);
    }


    public final void playOverlayItem(int index) {
        // index is a position in overlayItemsLiveData. The overlay is hidden before the item
        // loads, and the remaining countdown seconds are passed along.
        PlaylistItem item = overlayItemsLiveData.getValue().get(index);
        feedController.sendClickEvent("overlay", 0, overlayItems, item, isInteracting);
        hideOverlay("play");
        ((PlaybackController) playerControls).loadItem(item, index, countdownSeconds);
    }

    public final void hideOverlay(String reason) {
        // Acts only while the overlay is showing, so repeated hides send one visibility event.
        if(visible.getValue()) {
            setVisible(false);
            feedController.sendVisibilityEvent(false, reason);
        }
    }

    public final void showOverlay(String reason, String ui) {
        // Unlike hideOverlay, this sends the visibility and shown events even when the overlay was
        // already visible.
        if(!visible.getValue()) {
            setVisible(true);
        }
        feedController.sendVisibilityEvent(true, reason);
        feedController.sendShownEvent(ui, "overlay",
            0, overlayItems, isInteracting, countdownSeconds);
    }

    @Override
    public final void onPlaylist(ItemListEvent event) {
        // A new playlist clears readiness and the title. The chapters become upNextItems, which
        // setVisible needs to be non-null before it shows anything.
        isReady.setValue(false);
        titleText.setValue("");
        upNextItems.setValue(event.chapters);
    }

    public final void reportAutoAdvance(int countdown) {
        // onPlaylistComplete passes 0 here when the configured countdown is missing or 0, giving
        // "nextup". countdownTask passes the configured value, so a positive one gives "overlay".
        String ui = countdown == 0 ? "nextup" : "overlay";
        FeedEventLogger eventLogger = feedController.eventLogger;
        String mode = feedController.mode;
        List<PlaylistItem> items = feedController.feedItems;
        PlaylistItem targetItem = feedController.currentItem;
        JSONObject sourceFeedData = feedController.feedData;
        String feedShownId = feedController.feedShownId;
        String feedUrl = feedController.fileUrl;

        // The payload copies the feed controller's current mode, feed data, shown id, items and
        // target. A JSONException is only printed, and the partly filled object is still sent as
        // "feedAutoAdvance".
        JSONObject feedData = new JSONObject();
        ThreadPolicy serializer = MediaUtils.createAdAnalytics();

        try {
            feedData.put("mode", mode);
            feedData.put("feedData", sourceFeedData);
            feedData.put("feedShownId", feedShownId);
            feedData.put("itemsShown", serializer.serializeItems(items));
            feedData.put("ui", ui);
            if(targetItem != null) {
                feedData.put("target", serializer.serializeItem(targetItem));
            }
        } catch(JSONException e) {
            e.printStackTrace();
        }
        eventLogger.analyticsSink.send("feedAutoAdvance", FeedEventLogger.buildPayload(feedData, feedUrl));
    }

    public final void hideCountdown() {
        // Removing the callback stops a running countdown between ticks; without it the task would
        // keep re-posting itself.
        isCountdownVisible.setValue(false);
        handler.removeCallbacks(this.countdownTask);
        if(this.feedController.relatedConfig != null) {
            countdownText.setValue(nextUpText);
        }
    }


    public final void selectItem(int index) {
        // Indexes past the end of the overlay list are ignored. If the list is not ready yet, the
        // feed items are started as a playlist before the chosen item plays.
        if(overlayItemsLiveData.getValue() != null && index < overlayItemsLiveData.getValue().size()) {
            if(!isReady.getValue()) {
                feedController.startPlaylist(feedController.feedItems);
            }
            playOverlayItem(index);
        }
    }

    public final void playNow(int index) {
        // Before the list is ready, index picks an item of the player's own playlist instead of
        // an overlay item.
        if(!isReady.getValue()) {
            tracker.setSelectedIndex(index);
            hideOverlay("play");
        } else {
            playOverlayItem(index);
        }
    }

    @Override
    public final void onPlaylistUpdated(ListHolder playlistData) {
        overlayItemsLiveData.setValue(playlistData.items);
    }


    @Override
    public final void onPlaylistComplete(EmptyEvent event) {
        RelatedConfig config = this.feedController.relatedConfig;
        // Without a related config or at least one overlay item, nothing changes, and isReady
        // keeps its value.
        boolean hasItems = (overlayItemsLiveData.getValue() != null && overlayItemsLiveData.getValue().size() > 0);

        if(config == null || !hasItems) {
            return;
        }

        isReady.setValue(true);
        currentIndex.setValue(0);
        // A missing mode counts as "none". In autoplay mode it counts down, then advances, and the
        // overlay is shown. In none mode it advances with no countdown and no overlay. Show mode
        // gives the overlay only, and any other mode gives neither.
        String mode = config.mode != null ? config.mode : "none";
        boolean autoAdvance = mode.equals("autoplay") || mode.equals("none");
        autoAdvanceFlag.setValue(autoAdvance);
        autoAdvanceEnabled = mode.equals("autoplay") || mode.equals("show");

        if(autoAdvance) {
            Integer configCountdown = config.getCountdown();
            int countdownValue = configCountdown != null ? configCountdown : 0;
            if(countdownValue > 0) {
                // Example: autoplay mode with a countdown of 5 sets both counters to 5 and shows
                // the countdown. None mode gets 0, so the first run of countdownTask advances at
                // once.
                int countdown =
                    autoAdvanceEnabled ? countdownValue : 0;
                countdownStart = countdown;
                countdownSeconds = countdown;
                boolean showCountdown = countdown > 0;
                isCountdownVisible.setValue(showCountdown);
                updateCountdownText();
                // Removing first keeps a single tick chain if an earlier countdown is still
                // pending. run() then shows the first value and schedules the rest.
                handler.removeCallbacks(countdownTask);
                countdownTask.run();
            } else {
                // A missing, zero or negative configured countdown advances at once and clears
                // autoAdvanceEnabled, so even autoplay mode skips the overlay.
                autoAdvanceEnabled = false;
                reportAutoAdvance(countdownValue);
                playNow(0);
            }
        }

        if(autoAdvanceEnabled) {
            showOverlay("complete", "complete");
        }
    }

    public final void updateCountdownText() {
        // countdownFormat must first be set by onActivate. While seconds remain it is formatted
        // with countdownSeconds as its one argument; otherwise it is shown unformatted.
        String rawText =  countdownSeconds > 0 ?
            String.format(countdownFormat, new Object[]{countdownSeconds}) : countdownFormat;
        countdownText.setValue(rawText);
    }

    @Override
    public final void onFullscreen(LockEvent event) {
        // isVisible follows the event's locked flag, not the overlay's own visibility.
        isVisible.setValue(event.locked);
    }

    @Override
    public final void onPlay(ProgressEvent event) {
        hideOverlay("interaction");
    }


    @Override
    public final void onViewable(SwitchEvent event) {
        isInteracting = event.enabled;
    }

    @Override
    public final void onPlaylistItem(ItemIndexEvent event) {
        // A new item starting ends the overlay: it is hidden, any countdown is cancelled and the
        // text is reset to the plain next-up string.
        currentIndex.setValue(event.index);
        setVisible(false);
        countdownText.setValue(nextUpText);
        hideCountdown();
    }

    @Override
    public final void onPlaylistLoaded(ListHolder holder) {
        // Marks the feed ready, so playNow plays overlay items. countdownStart is refreshed from
        // the config, but no countdown starts here.
        this.isReady.setValue(true);
        autoAdvanceFlag.setValue(true);
        if(holder.items != null) {
            overlayItemsLiveData.setValue(holder.items);
            currentIndex.setValue(0);
        }
        if(feedController.relatedConfig != null) {
            Integer configCountdown = feedController.relatedConfig.getCountdown();
            countdownStart = configCountdown != null ? configCountdown : 0;

        }
    }

    @Override
    public final void onActivate(ViewHost params) {
        super.onActivate(params);
        // The strings load here, so nextUpText and countdownFormat are null until the first
        // activation.
        nextUpText = environment.context.getString(R.string.jwplayer_next_up);
        countdownFormat = environment.context.getString(R.string.jwplayer_next_up_countdown);
        lastPlayerState = 1;
        isReady.setValue(false);
        isCountdownVisible.setValue(false);
        // Each listener added here is removed in onDeactivate. The two lists must stay matched, or
        // callbacks keep arriving after deactivation.
        feedController.listeners.add(this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST, this);
        viewableEvents.addListener(ViewableEvent.VIEWABLE, this);
        fullscreenEvents.addListener(FullscreenEvent.FULLSCREEN, this);
        playEvents.addListener(PlaybackEvent.PLAY, this);

        Object index;
        // With host playlist items, currentIndex starts at the given index or at 0. With none,
        // upNextItems is null, which keeps setVisible hiding, and the index is -1.
        if(params.playlistItems != null && params.playlistItems.size() > 0) {
            upNextItems.setValue(params.playlistItems);
            Integer initialIndex = params.playlistIndex;
            index = initialIndex != null ? initialIndex : 0;
        } else {
            upNextItems.setValue(null);
            index = -1;
        }
        currentIndex.setValue((Integer) index);
        overlayItems = new ArrayList<>();
        titleText.setValue("");
        autoAdvanceFlag.setValue(false);
    }

    @Override
    public final void onDeactivate() {
        super.onDeactivate();
        feedController.listeners.remove(this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
        viewableEvents.removeListener(ViewableEvent.VIEWABLE, this);
        fullscreenEvents.removeListener(FullscreenEvent.FULLSCREEN, this);
        playEvents.removeListener(PlaybackEvent.PLAY, this);
        // The list is cleared in place without setting a new value, so observers are not notified.
        // It is the list last published by onPlaylistUpdated or onPlaylistLoaded.
        if(overlayItemsLiveData.getValue() != null) {
            overlayItemsLiveData.getValue().clear();
        }
    }
}
