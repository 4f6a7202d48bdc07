/*
 * Runs the settings menu that gathers four submenus (quality, audio tracks, captions and playback
 * rate). It publishes each submenu's visibility and whether any is visible. Changes in those
 * submenus arrive through DispatchingObserver and ReadyObserver, which call refreshModuleStates or
 * hide the menu. Showing the menu pauses playing content and hiding it resumes playback; both are
 * skipped while mutedState is set. The menu also locks the registered playback listeners and the
 * controls-visibility manager while it is open. A new playlist item hides the menu, and so does an
 * unlocking fullscreen event.
 */
package player.viewmodel;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ads.event.ItemIndexEvent;
import app.ads.event.LockEvent;

import visitors.FullscreenListener;
import visitors.PlaylistItemListener;

import event.dispatch.ActionEventDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.TrackDispatcher;

import app.events.FullscreenEvent;
import app.events.PlaylistEvent;

import app.media2.MediaUtils;

import app.player2.AdEventListener;
import app.player2.PlaybackController;

import app.components.ComponentType;
import app.config.ViewHost;

import player.events.PlayerStateTracker;

import player.quality.QualityLevel;

import ui.controls.ControlsStateSource;
import ui.controls.ControlsVisibilityManager;
import ui.controls.PlaybackListener;

public final class PlayerViewModel2 extends BaseControlViewModel implements FullscreenListener, PlaylistItemListener {

    /**
     * Maps each submenu's component type to its visibility. Submenus whose visibility is still
     * null are left out.
     */
    public MutableLiveData<HashMap<ComponentType, Boolean>> moduleStates;
    public MutableLiveData<Boolean> anyEnabled;
    public MutableLiveData<Boolean> mutedState;
    /**
     * Set to true by the observers whenever a submenu value changes, and reset to false on
     * activation.
     */
    public MutableLiveData<Boolean> pendingState;
    public MutableLiveData<QualityLevel> selectedItem;
    public MutableLiveData<String> titleText;
    public MutableLiveData<ComponentType> currentModule;

    public Handler handler;
    /**
     * Last value passed to MediaUtils.setAllLocked, so listeners are toggled only when "shown and
     * not muted" actually changes.
     */
    public boolean wasActive = false;
    public PlayerStateTracker playerModel;
    public QualityMenuViewModel mainModule;
    public CaptionsMenu captionsModule;
    public AudioTracksMenu audioModule;
    public PlaybackRateViewModel settingsModule;
    public final AdEventListener playbackController;

    /**
     * The eight observers are detached from the submenus' LiveData in onDeactivate, one per field.
     */
    public Observer stateObserver;
    public Observer adBreakObserver;
    public Observer settingsObserver;
    public Observer playlistObserver;
    public Observer bufferObserver;
    public Observer readyObserver;
    public Observer errorObserver;
    public Observer sourceObserver;
    public List<PlaybackListener> listeners;

    /**
     * Player state captured when the menu is shown, so that hiding can resume only what showing
     * paused.
     */
    public int playerState;
    public ControlsVisibilityManager analytics;

    public ActionEventDispatcher eventBus3;
    public ConfigDispatcher screenBus;


    public PlayerViewModel2(
            @NonNull TrackDispatcher bus1,
            @NonNull ActionEventDispatcher bus2,
            @NonNull ConfigDispatcher bus3,
            @NonNull QualityMenuViewModel mainModule,
            @NonNull CaptionsMenu captionsModule,
            @NonNull AudioTracksMenu audioModule,
            @NonNull PlaybackRateViewModel settingsModule,
            @NonNull Handler handler,
            @NonNull AdEventListener playbackController,
            @NonNull PlayerStateTracker playerModel,
            @NonNull List<PlaybackListener> listeners,
            @NonNull ControlsVisibilityManager analytics
    ) {
        super(bus1);
        this.moduleStates = new MutableLiveData<>();
        this.anyEnabled = new MutableLiveData<>();
        this.mutedState = new MutableLiveData<>();
        this.pendingState = new MutableLiveData<>();
        this.selectedItem = new MutableLiveData<>();
        this.titleText = new MutableLiveData<>();
        this.currentModule = new MutableLiveData<>();
        this.eventBus3 = bus2;
        this.screenBus = bus3;
        this.playbackController = playbackController;
        this.playerModel = playerModel;
        this.listeners = listeners;
        this.analytics = analytics;
        this.handler = handler;
        this.mainModule = mainModule;
        this.captionsModule = captionsModule;
        this.audioModule = audioModule;
        this.settingsModule = settingsModule;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.eventBus3 = null;
        this.screenBus = null;
        this.playerModel = null;
    }

    /**
     * Pauses playback while shown if the tracked state is 3, and resumes it on hiding when the
     * state was 3 when shown; both are skipped while {@code mutedState} is set.
     */
    @Override
    public void setVisible(Boolean shown) {
        Boolean current = this.visible.getValue();
        boolean muted = false;
        boolean wasShown;
        if (current != null) {
            wasShown = current;
        } else {
            wasShown = false;
        }

        boolean show;
        if (shown != null) {
            show = shown;
        } else {
            show = false;
        }

        // Nothing happens when the requested visibility equals the current one, and null counts as
        // false on both sides. Repeated calls therefore neither pause twice nor toggle the
        // listeners again.
        if (wasShown != show) {
            super.setVisible(show);
            Boolean mutedValue = this.mutedState.getValue();
            boolean mutedNow;
            if (mutedValue != null) {
                mutedNow = mutedValue;
            } else {
                mutedNow = false;
            }

            boolean active;
            if (show && !mutedNow) {
                active = true;
            } else {
                active = false;
            }

            if (active != this.wasActive) {
                // Example: the menu opens while not muted, so active becomes true and differs from
                // false, and every listener is locked. Closing it sets active back to false and
                // unlocks them.
                MediaUtils.setAllLocked(this.listeners, active);
            }

            mutedValue = this.mutedState.getValue();
            if (mutedValue != null) {
                muted = mutedValue;
            }

            if (show) {
                // The state is taken before pausing, so the value 3 is kept for the resume check
                // when the menu closes.
                this.playerState = this.playerModel.state;
            }

            if (show && this.playerModel.state == 3 && !muted) {
                ((PlaybackController) this.playbackController).pause();
            }

            if (!show && this.playerState == 3 && !muted) {
                ((PlaybackController) this.playbackController).play();
            }

            // The controls-visibility manager is locked exactly while the menu is shown, and it is
            // not affected by mutedState.
            this.analytics.setLocked(show);
            this.wasActive = active;
        }
    }

    /** Publishes the visibility of each submenu and hides the menu when none is visible. */
    public final void refreshModuleStates() {
        // Every pass builds a fresh map, so a submenu that has become null drops out instead of
        // keeping an old entry.
        HashMap<ComponentType, Boolean> states = new HashMap<>();
        ControlsStateSource[] array = new ControlsStateSource[4];
        boolean anyModuleVisible = false;
        array[0] = this.mainModule;
        array[1] = this.audioModule;
        array[2] = this.captionsModule;
        array[3] = this.settingsModule;

        ComponentType selectedModule = null;
        // Submenus are scanned in the order quality, audio, captions, rate. The first visible one
        // is only used to tell whether any submenu is visible.
        for (Iterator iterator = Arrays.asList(array).iterator(); iterator.hasNext();) {
            ControlsStateSource controlsStateSource = (ControlsStateSource) iterator.next();
            Boolean isVisible = (Boolean) controlsStateSource.getVisibilityData().getValue();
            if (isVisible != null) {
                states.put(controlsStateSource.getState(), isVisible);
                if (isVisible && selectedModule == null) {
                    selectedModule = controlsStateSource.getState();
                }
            }
        }

        if (selectedModule != null) {
            anyModuleVisible = true;
        }

        this.anyEnabled.setValue(anyModuleVisible);
        this.moduleStates.setValue(states);
        // When no submenu has anything to show, the menu closes itself, which runs the resume
        // logic in setVisible.
        if (!anyModuleVisible) {
            this.setVisible(false);
        }
    }

    @Override
    public void onFullscreen(LockEvent event) {
        // An unlocking event hides the menu before mutedState becomes false, so that hide still
        // uses the previous muted value.
        if (!event.locked) {
            this.setVisible(false);
        }

        this.mutedState.setValue(event.locked);
    }

    @Override
    public void onPlaylistItem(ItemIndexEvent event) {
        this.setVisible(false);
    }

    @Override
    public void onActivate(ViewHost settings) {
        super.onActivate(settings);
        this.eventBus3.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.screenBus.addListener(FullscreenEvent.FULLSCREEN, this);
        MutableLiveData<Boolean> anyEnabled = this.anyEnabled;
        // Availability, the muted and pending flags, the selected quality and the title all start
        // cleared on each activation.
        Boolean hidden = false;
        anyEnabled.setValue(hidden);
        this.mutedState.setValue(hidden);
        this.pendingState.setValue(hidden);
        this.selectedItem.setValue((QualityLevel) null);
        this.titleText.setValue("");
        // Captured here so a menu hidden before it is ever shown compares against the current
        // state.
        this.playerState = this.playerModel.state;
        // The start task goes through the handler, so it runs after onActivate returns instead of
        // inside it.
        this.handler.post(new androidx.activity.PlayerStartTask(this, 10));
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        this.eventBus3.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.screenBus.removeListener(FullscreenEvent.FULLSCREEN, this);
        // Each observer is removed from the same LiveData the onDeactivate pairing names; an
        // observer field that was never set is passed as is.
        this.mainModule.availability.removeObserver(this.stateObserver);
        this.audioModule.tracksAvailable.removeObserver(this.adBreakObserver);
        this.settingsModule.enabled.removeObserver(this.settingsObserver);
        this.captionsModule.availability.removeObserver(this.playlistObserver);
        this.mainModule.selectedItem.removeObserver(this.bufferObserver);
        this.audioModule.selectedItem.removeObserver(this.readyObserver);
        this.settingsModule.selectedItem.removeObserver(this.errorObserver);
        this.captionsModule.selectedItem.removeObserver(this.sourceObserver);
    }
}
