/*
 * Decides when the next-up overlay appears and what it shows. Playlist events choose the next
 * item, using either the player's playlist or a loaded feed. Time events store the duration and
 * position and run onTimeUpdate, which compares the position with the start point and shows or
 * hides the overlay. Seeking, suppression through setLocked, errors, ad events and reaching the
 * end all hide the overlay. Registration happens in onActivate, except for time events, which are
 * added on each playlist item; onDeactivate removes everything, including time events.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.ads.event.DoubleEvent;
import app.ads.event.FailureEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ItemListEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.RangeEvent;
import app.ads.event.SwitchEvent;
import app.ads.event.ValueEvent;

import app.events.AdEvent2;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.ViewableEvent;

import app.model3.ListHolder;
import app.related.RelatedFeedController;

import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.FlagDispatcher;
import event.dispatch.LayoutDispatcher;
import event.dispatch.TrackDispatcher;

import visitors.PlaylistItemListener;
import visitors.TimeListener;
import visitors.VisitorA;
import visitors.VisitorC;
import visitors.VisitorC1;
import visitors.VisitorE1;
import visitors.VisitorI1;
import visitors.VisitorL0;

import ui.controls.PlaybackListener;

import playlist.PlaylistItem;
import app.captions.CaptionsRepository;
import app.player2.AdEventListener;
import player.events.PlayerWebBridge;
import app.config.ViewHost;
import tracks.AudioTrackRepository;

/**
 * Drives the "next up" overlay near the end of playback: tracks position and remaining
 * time and exposes the next playlist item's metadata.
 *
 * <p>The overlay starts at {@code startPosition} seconds when it is positive, or that many
 * seconds before the end otherwise (-10 by default). A non-zero {@code percentBase}
 * replaces {@code startPosition} with that percentage of the duration.</p>
 */
public final class TimeViewModel extends BaseControlViewModel implements VisitorA, VisitorC, VisitorL0, PlaylistItemListener, VisitorC1, VisitorE1, TimeListener, VisitorI1, PlaybackListener, RelatedFeedController.PlaylistListener {

    public MutableLiveData<String> title;
    public MutableLiveData<String> subtitle;

    public MutableLiveData<Integer> remainingTime;

    public ActionEventDispatcher eventBus4;
    public LayoutDispatcher timeBus;
    public FlagDispatcher viewableBus;
    public AdEventDispatcher adBus;


    public CaptionsRepository sessionTracker;
    public AdEventListener playbackController;

    public DiagnosticDispatcher errorBus;


    @Nullable
    public PlaylistItem currentItem;
    /**
     * Index of the next item. It points into allItems when hasPlaylist is set and into
     * playlistItems otherwise.
     */
    public int currentIndex;
    public List<PlaylistItem> playlistItems;
    public List<PlaylistItem> allItems = new ArrayList<>();
    public int startPosition;
    public int percentBase;
    /**
     * -1 means no time event has arrived yet; onTimeUpdate never treats the point as reached while
     * the duration is negative.
     */
    public double duration = -1;
    public double currentTime = -1;
    public boolean seeking;
    public boolean completed;
    public boolean autoplay = false;
    public boolean hasPlaylist = false;
    /**
     * Set through setLocked; while true, onTimeUpdate leaves visibility unchanged.
     */
    public boolean suppressed;
    /**
     * Whole seconds left, truncated. For example, a duration of 200.0 at position 195.6 gives 4.
     */
    public int remainingSeconds;
    public RelatedFeedController analytics;

    public TimeViewModel(
            @NonNull TrackDispatcher bus1,
            @NonNull ActionEventDispatcher bus2,
            @NonNull LayoutDispatcher bus3,
            @NonNull FlagDispatcher bus4,
            AdEventDispatcher adBus,
            @NonNull PlayerWebBridge playerModel,
            @NonNull CaptionsRepository sessionTracker,
            @NonNull RelatedFeedController analytics,
            @NonNull AdEventListener playbackController,
            @NonNull DiagnosticDispatcher errorBus
    ) {
        super(bus1);
        this.title = new MutableLiveData<>();
        this.subtitle = new MutableLiveData<>();
        this.remainingTime = new MutableLiveData<>();
        this.eventBus4 = bus2;
        this.timeBus = bus3;
        this.viewableBus = bus4;
        this.adBus = adBus;
        this.sessionTracker = sessionTracker;
        this.analytics = analytics;
        this.playbackController = playbackController;
        this.errorBus = errorBus;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.eventBus4 = null;
        this.timeBus = null;
        this.viewableBus = null;
        this.sessionTracker = null;
        this.analytics = null;
        this.playbackController = null;
        this.errorBus = null;
        this.adBus = null;
    }

    @Override
    public void onItemSelected(AudioTrackRepository repository) {
        this.updateItemMetadata((PlaylistItem) repository.item);
    }

    /**
     * Returns a one-element view of the list currently in use. currentIndex must be below that
     * list's size, or subList throws.
     */
    public final List<PlaylistItem> getCurrentItems() {
        List items;
        if (this.hasPlaylist) {
            items = this.allItems.subList(this.currentIndex, this.currentIndex + 1);
        } else {
            items = this.playlistItems.subList(this.currentIndex, this.currentIndex + 1);
        }

        return (List<PlaylistItem>) items;
    }

    public final void onTimeUpdate(double position) {
        if (this.currentItem != null && !this.completed) {
            double duration = this.duration;
            boolean reached;
            if (!(duration < 0.0)) {
                int percentBase = this.percentBase;
                if (percentBase != 0) {
                    // The cast applies to the duration before multiplying. For example, a duration
                    // of 200.7 with a base of 80 gives 200 * 80 / 100 = 160, which replaces
                    // startPosition for this and later updates.
                    this.startPosition = (int) duration * percentBase / 100;
                }

                int startPosition = this.startPosition;
                // A non-positive start position counts back from the end.
                if (startPosition > 0 ? position >= startPosition : position >= startPosition + duration) {
                    reached = true;
                } else {
                    reached = false;
                }
            } else {
                reached = false;
            }

            this.remainingSeconds = (int) (duration - position);
            // Visibility changes only when reached differs from the current value. Even when
            // reached, the overlay stays hidden while seeking or when no whole second is left.
            if (!this.suppressed && reached != this.visible.getValue().booleanValue()) {
                this.setVisible(reached && this.remainingSeconds != 0 && !this.seeking);
                if (reached && this.hasPlaylist) {
                    // The shown event is sent only when a feed is loaded, with the one next item
                    // and the time left.
                    this.analytics.sendShownEvent("time", "nextup", this.currentIndex, this.getCurrentItems(), this.autoplay, this.remainingSeconds);
                }
            }
        }
    }

    public final void updateItemMetadata(@Nullable PlaylistItem item) {
        MutableLiveData<String> target = this.title;
        String value;
        if (item == null) {
            value = null;
        } else {
            value = item.imageUrl;
        }

        // A null item clears both values.
        target.setValue(value);
        target = this.subtitle;
        if (item != null) {
            value = item.title;
        } else {
            value = null;
        }

        target.setValue(value);
    }

    @Override
    public void onItemList(ItemListEvent event) {
        // A new player playlist switches back from any loaded feed to the player's own items.
        this.hasPlaylist = false;
        this.playlistItems = event.chapters;
    }

    @Override
    public void onDouble(DoubleEvent event) {
        this.setVisible(false);
    }

    @Override
    public void onOffset(OffsetEvent event) {
        // The seek has ended, so the last known position is checked again with seeking cleared.
        this.seeking = false;
        this.onTimeUpdate(this.currentTime);
    }

    @Override
    public void setLocked(boolean suppressed) {
        this.suppressed = suppressed;
        // Suppressing hides at once; lifting it checks the last position again, so the overlay can
        // reappear without waiting for the next time event.
        if (suppressed) {
            this.setVisible(false);
        } else {
            this.onTimeUpdate(this.currentTime);
        }
    }

    @Override
    public void onTime(RangeEvent event) {
        this.duration = event.maximum;
        // The event's minimum is the position and its maximum the duration.
        this.currentTime = event.minimum;
        this.onTimeUpdate(this.currentTime);
        int remaining = (int) (this.duration - this.currentTime);
        this.remainingTime.setValue(remaining);
        // At zero seconds left the overlay hides, even if onTimeUpdate just evaluated it.
        if (remaining == 0) {
            this.setVisible(false);
        }

    }

    @Override
    public void onValue(ValueEvent event) {
        // The flag keeps the overlay hidden until onOffset clears it.
        this.seeking = true;
        this.setVisible(false);
    }

    @Override
    public void onFailure(FailureEvent event) {
        // Only hides when currently shown, so an error while hidden does not call setVisible.
        if (this.visible.getValue().booleanValue()) {
            this.setVisible(false);
        }

    }

    @Override
    public void onSwitch(SwitchEvent event) {
        this.autoplay = event.enabled;
    }

    @Override
    public void onPlaylistItem(ItemIndexEvent event) {
        // Time events are removed before being added, so each playlist item leaves a single
        // registration.
        this.timeBus.removeListener(SeekEvent.TIME, this);
        this.timeBus.addListener(SeekEvent.TIME, this);
        this.setVisible(false);
        int nextIndex = event.index + 1;
        this.currentIndex = nextIndex;
        PlaylistItem nextItem;
        // For example, with five items, index 2 selects item 3, while index 4 gives 5, which
        // equals the size, so there is no next item.
        if (nextIndex == this.playlistItems.size()) {
            nextItem = null;
        } else {
            nextItem = this.playlistItems.get(this.currentIndex);
        }

        this.currentItem = nextItem;
        PlaylistItem item = this.currentItem;
        // When the player's list is exhausted, a loaded feed supplies the item at the same index.
        // It stays null if the feed is also too short.
        if (item == null && this.allItems.size() > 0) {
            if (this.currentIndex >= this.allItems.size()) {
                item = null;
            } else {
                item = this.allItems.get(this.currentIndex);
            }

            this.currentItem = item;
        }

        this.updateItemMetadata(item);
    }

    @Override
    public void onPlaylistLoaded(ListHolder holder) {
        this.hasPlaylist = true;
        this.allItems = holder.items;
        // A non-empty feed restarts at its first item; an empty feed keeps the previous index and
        // item.
        if (this.allItems.size() > 0) {
            this.currentIndex = 0;
            this.currentItem = (PlaylistItem) this.allItems.get(0);
        }

    }

    @Override
    public void onActivate(ViewHost settings) {
        super.onActivate(settings);
        this.hasPlaylist = false;
        this.analytics.listeners.add(this);
        Integer start = settings.startPosition;
        int value;
        if (start != null) {
            value = start;
        } else {
            // Without a configured start, the overlay counts 10 seconds back from the end.
            value = -10;
        }

        this.startPosition = value;
        Integer percent = settings.percentBase;
        if (percent != null) {
            value = percent;
        } else {
            value = 0;
        }

        this.percentBase = value;
        // Time events are not added here; onPlaylistItem adds them when the first item starts.
        this.eventBus4.addListener(PlaylistEvent.PLAYLIST, this);
        this.eventBus4.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.errorBus.addListener(PlaybackEvent.ERROR, this);
        this.timeBus.addListener(SeekEvent.SEEK, this);
        this.viewableBus.addListener(ViewableEvent.VIEWABLE, this);
        this.adBus.addListener(AdEvent2.AD_BREAK_START, this);
        this.adBus.addListener(AdEvent2.AD_BREAK_END, this);
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        this.analytics.listeners.remove(this);
        this.eventBus4.removeListener(PlaylistEvent.PLAYLIST, this);
        this.eventBus4.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.timeBus.removeListener(SeekEvent.SEEK, this);
        this.timeBus.removeListener(SeekEvent.TIME, this);
        this.viewableBus.removeListener(ViewableEvent.VIEWABLE, this);
        this.errorBus.removeListener(PlaybackEvent.ERROR, this);
        this.adBus.removeListener(AdEvent2.AD_BREAK_START, this);
        this.adBus.removeListener(AdEvent2.AD_BREAK_END, this);
    }
}
