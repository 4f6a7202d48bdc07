/*
 * Builds the list of playback-rate labels from the configuration and publishes whether the rate
 * submenu is available. It is available only when there is more than one rate, the UI
 * configuration allows rate settings, and the last value taken from a time event is not -1. The
 * selected label follows rate-change events. The rate list is rebuilt on activation and on each
 * playlist item.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;

import app.ads.event.ItemIndexEvent;
import app.ads.event.RangeEvent;
import app.ads.event.VolumeEvent;

import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;

import event.dispatch.ActionEventDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.LayoutDispatcher;
import event.dispatch.TrackDispatcher;

import visitors.PlaybackRateListener;
import visitors.PlaylistItemListener;
import visitors.TimeListener;

import app.player2.AdEventListener;
import app.components.ComponentType;
import app.config.ViewHost;
import player.events.PlayerWebBridge;
import ui.controls.PlayerStateStore;

public final class PlaybackRateViewModel extends ListViewModel<String>
        implements PlaybackRateListener, PlaylistItemListener, TimeListener {

    public final AdEventListener playbackController;
    public ActionEventDispatcher playlistBus;
    public LayoutDispatcher timeBus;
    public DiagnosticDispatcher rateBus;
    public PlayerWebBridge playerModel;
    /**
     * Takes the maximum of the latest time event and starts at 0.0; only the value -1 disables the
     * submenu.
     */
    public double playbackRate;
    /**
     * Result of the last updateRates: more than one rate and rate settings enabled in the UI
     * configuration.
     */
    public boolean ratesEnabled;
    /**
     * Returned by getVisibilityData, so this also decides the submenu's visibility.
     */
    public MutableLiveData<Boolean> enabled;

    public PlaybackRateViewModel(
            @NonNull PlayerWebBridge playerModel,
            @NonNull AdEventListener playbackController,
            @NonNull DiagnosticDispatcher rateBus,
            @NonNull ActionEventDispatcher playlistBus,
            @NonNull LayoutDispatcher timeBus,
            @NonNull TrackDispatcher bus,
            @NonNull PlayerStateStore stateStore
    ) {
        super(bus, ComponentType.SETTINGS_PLAYBACK_SUBMENU, stateStore);
        playbackRate = 0.0;
        enabled = new MutableLiveData<>();
        ratesEnabled = false;
        this.playerModel = playerModel;
        this.playbackController = playbackController;
        this.rateBus = rateBus;
        this.playlistBus = playlistBus;
        this.timeBus = timeBus;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        playlistBus = null;
        timeBus = null;
        rateBus = null;
        playerModel = null;
    }

    public final void updateRates(ViewHost settings) {
        ArrayList<String> items = new ArrayList<>();
        double[] rates = settings.rates;
        if (rates == null) {
            rates = ViewHost.DEFAULT_RATES;
        }
        // Arrays.sort works in place, so the settings array, or the shared defaults when none is
        // set, is sorted. Reading it again returns that same array, now in order.
        Arrays.sort(rates);
        rates = settings.rates;
        if (rates == null) {
            rates = ViewHost.DEFAULT_RATES;
        }
        double[] sortedRates = rates;
        int count = rates.length;

        for (int index = 0; index < count; ++index) {
            double rate = sortedRates[index];
            // For example, rates {1.5, 0.5, 1.0} give the labels "0.5", "1.0" and "1.5";
            // String.valueOf on the current rate yields the same format, so the selection matches
            // a label.
            items.add(String.valueOf(rate));
        }

        this.items.setValue(items);
        selectedItem.setValue(String.valueOf(playerModel.playbackState.playbackRate));
        // A single configured rate leaves nothing to choose, so the submenu stays unavailable.
        boolean enabled = items.size() > 1 && settings.uiConfig.rateSettingsEnabled;
        ratesEnabled = enabled;
        this.enabled.setValue(playbackRate != -1 && ratesEnabled);
    }

    @Override
    public void onPlaybackRateChanged(VolumeEvent e1) {
        selectedItem.setValue(String.valueOf(e1.volume));
        enabled.setValue(playbackRate != -1 && ratesEnabled);
    }

    @Override
    public void onTime(RangeEvent e1) {
        // An unchanged value returns early and does not republish availability.
        if (e1.maximum == playbackRate)
            return;

        playbackRate = e1.maximum;
        enabled.setValue(playbackRate != -1 && ratesEnabled);
    }

    @Override
    @NonNull
    public LiveData<Boolean> getVisibilityData() {
        return enabled;
    }

    @Override
    public void onPlaylistItem(ItemIndexEvent e1) {
        // Availability is turned off first and then recomputed by updateRates from the
        // configuration the playback state now holds.
        enabled.setValue(false);
        updateRates(playerModel.playbackState.config);
    }

    @Override
    public void onActivate(ViewHost settings) {
        super.onActivate(settings);
        // The submenu starts unavailable until updateRates, called last, has built the list for
        // these settings.
        enabled.setValue(false);
        rateBus.addListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, this);
        playlistBus.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        timeBus.addListener(SeekEvent.TIME, this);
        updateRates(settings);
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        rateBus.removeListener(PlaybackEvent.PLAYBACK_RATE_CHANGED, this);
        timeBus.removeListener(SeekEvent.TIME, this);
        playlistBus.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
    }
}
