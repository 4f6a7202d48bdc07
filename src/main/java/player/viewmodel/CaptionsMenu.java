/*
 * Maintains the captions submenu. On each captions-list event it keeps only captions whose
 * getKind() returns 1, publishes them with a selection, and marks the menu available when more
 * than one remains. Change events move the selection within that filtered list, and a new playlist
 * item resets everything. Deactivation unsubscribes and also clears the list and selection.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.captions.CaptionsRepository;
import app.components.ComponentType;
import ui.controls.PlayerStateStore;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.PlaybackDispatcher;
import event.dispatch.TrackDispatcher;
import app.ads.event.IndexEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ListIndexEvent;
import app.events.CaptionEvent;
import app.events.PlaylistEvent;
import app.config.ViewHost;
import listener.OnCaptionsChangedListener;
import listener.OnCaptionsListListener;
import listener.OnPlaylistItemListener;
import tracks.Caption;

public final class CaptionsMenu extends ListViewModel<Caption> implements OnCaptionsChangedListener, OnCaptionsListListener, OnPlaylistItemListener
{
    public PlaybackDispatcher captionsEvents;
    public ActionEventDispatcher playlistEvents;
    public CaptionsRepository captionsRepository;

    public CaptionsMenu(@NonNull PlaybackDispatcher captionsEvents,
                        @NonNull ActionEventDispatcher playlistEvents,
                        @NonNull TrackDispatcher eventBus,
                        @NonNull PlayerStateStore stateStore,
                        CaptionsRepository captionsRepository)
    {
        super(eventBus, ComponentType.SETTINGS_CAPTIONS_SUBMENU, stateStore);
        this.captionsEvents = captionsEvents;
        this.playlistEvents = playlistEvents;
        this.captionsRepository = captionsRepository;
    }

    @Override
    public void onCleared()
    {
        super.onCleared();
        playlistEvents = null;
        captionsEvents = null;
        captionsRepository = null;
    }

    @Override
    public void onCaptionsList(ListIndexEvent captionsEvent)
    {
        // captionsEvent.count and later change indices are read as positions in this filtered
        // list, not in captionsEvent.segments.
        final List<Caption> visibleOptions = new ArrayList<>();

        for (Caption caption : captionsEvent.segments)
        {
            if (caption.getKind() == 1)
            {
                visibleOptions.add(caption);
            }
        }

        items.setValue(visibleOptions);
        // Needs at least two kept captions; for example, three segments of which two have kind 1
        // set availability to true.
        availability.setValue(visibleOptions.size() > 1);

        int index = captionsEvent.count;

        // With two kept captions only counts 0 and 1 select a caption; any other count, or an
        // empty filtered list, clears the selection.
        if (visibleOptions.size() > 0 && index >= 0 && index < visibleOptions.size())
        {
            Caption selectedCaption = visibleOptions.get(index);
            selectedItem.setValue(selectedCaption);
        }
        else
        {
            selectedItem.setValue(null);
        }
    }

    @NonNull
    @Override
    public LiveData<Boolean> getVisibilityData()
    {
        return availability;
    }

    @Override
    public void onPlaylistItem(ItemIndexEvent event)
    {
        items.setValue(null);
        selectedItem.setValue(null);
        availability.setValue(false);
    }

    @Override
    public void onCaptionsChanged(IndexEvent captionsEvent)
    {
        int index = captionsEvent.index;
        List<Caption> captionsList = items.getValue();

        // Out-of-range indices are ignored, which leaves the previous selection in place.
        if (captionsList != null && index >= 0 && index < captionsList.size())
        {
            Caption caption = items.getValue().get(index);
            selectedItem.setValue(caption);
        }
    }

    @Override
    public void onActivate(ViewHost host)
    {
        super.onActivate(host);
        captionsEvents.addListener(CaptionEvent.CAPTIONS_CHANGED, this);
        captionsEvents.addListener(CaptionEvent.CAPTIONS_LIST, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        // Starts hidden on each activation until a list with two or more kept captions arrives.
        availability.setValue(false);
    }

    @Override
    public void onDeactivate()
    {
        super.onDeactivate();
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        captionsEvents.removeListener(CaptionEvent.CAPTIONS_CHANGED, this);
        captionsEvents.removeListener(CaptionEvent.CAPTIONS_LIST, this);
        // Clearing here means a later activation shows no stale captions until a new list event
        // arrives.
        items.setValue(null);
        selectedItem.setValue(null);
    }
}
