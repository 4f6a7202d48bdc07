/*
 * Keeps the audio-track submenu's track list, selected track and visibility in step with player
 * events. onActivate subscribes to track-list, track-change and playlist-item events.
 * onAudioTracks replaces the list and selection, onAudioTrackChanged moves the selection by index,
 * and onPlaylistItem clears everything. The menu is shown only while two or more tracks are known.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.player.PlayerContext;
import app.components.ComponentType;
import ui.controls.PlayerStateStore;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdPodDispatcher;
import event.dispatch.TrackDispatcher;
import app.ads.event.CountedListEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.RetryEvent;
import app.events.AudioTrackEvent;
import app.events.PlaylistEvent;
import app.config.ViewHost;
import listener.OnAudioTrackChangedListener;
import listener.OnAudioTracksListener;
import listener.OnPlaylistItemListener;
import app.media.AudioTrack;

public final class AudioTracksMenu extends ListViewModel<AudioTrack> implements OnAudioTrackChangedListener, OnAudioTracksListener, OnPlaylistItemListener
{
    public ActionEventDispatcher playlistEvents;
    public AdPodDispatcher audioEvents;
    public PlayerContext trackSelector;
    /**
     * Returned by getVisibilityData; it is forced to false on each activation and stays false
     * until a track-list event arrives with two or more tracks.
     */
    public MutableLiveData<Boolean> tracksAvailable = new MutableLiveData<>();

    public AudioTracksMenu(@NonNull AdPodDispatcher audioEvents,
                           @NonNull ActionEventDispatcher playlistEvents,
                           @NonNull TrackDispatcher eventBus,
                           @NonNull PlayerStateStore stateStore,
                           PlayerContext trackSelector)
    {
        super(eventBus, ComponentType.SETTINGS_AUDIOTRACKS_SUBMENU, stateStore);
        this.audioEvents = audioEvents;
        this.playlistEvents = playlistEvents;
        this.trackSelector = trackSelector;
    }

    @Override
    public void onCleared()
    {
        super.onCleared();
        // Nulled only after super.onCleared() has run, because onDeactivate in this class removes
        // listeners through these dispatchers and must not run once they are null.
        playlistEvents = null;
        audioEvents = null;
        trackSelector = null;
    }

    public boolean hasMultipleTracks()
    {
        // A single track leaves nothing to choose, so this is true only for two or more tracks; an
        // unset list counts as none.
        return items.getValue() != null && items.getValue().size() > 1;
    }

    @NonNull
    @Override
    public LiveData<Boolean> getVisibilityData()
    {
        return tracksAvailable;
    }

    @Override
    public void onAudioTracks(CountedListEvent event)
    {
        items.setValue(event.pods);

        if (!event.pods.isEmpty())
        {
            // event.count picks the selected track from the new list; for example, 3 tracks with
            // count 1 select the second and set tracksAvailable to true.
            selectedItem.setValue(event.pods.get(event.count));
        }
        else
        {
            selectedItem.setValue(null);
        }

        tracksAvailable.setValue(hasMultipleTracks());
    }

    @Override
    public void onAudioTrackChanged(RetryEvent event)
    {
        int index = event.attempts;
        List<AudioTrack> tracks = items.getValue();
        AudioTrack track = null;

        // An index outside the current list, or no list at all, clears the selection and hides the
        // menu instead of throwing.
        if (tracks != null && index < tracks.size() && index >= 0)
        {
            track = tracks.get(index);
        }

        tracksAvailable.setValue(track != null && hasMultipleTracks());
        selectedItem.setValue(track);
    }

    @Override
    public void onPlaylistItem(ItemIndexEvent event)
    {
        // A new playlist item makes the previous item's tracks stale, so list, selection and
        // visibility stay reset until the next track-list event.
        items.setValue(null);
        selectedItem.setValue(null);
        tracksAvailable.setValue(false);
    }

    @Override
    public void onActivate(ViewHost host)
    {
        super.onActivate(host);
        audioEvents.addListener(AudioTrackEvent.AUDIO_TRACKS, this);
        audioEvents.addListener(AudioTrackEvent.AUDIO_TRACK_CHANGED, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        tracksAvailable.setValue(false);
    }

    @Override
    public void onDeactivate()
    {
        super.onDeactivate();
        audioEvents.removeListener(AudioTrackEvent.AUDIO_TRACK_CHANGED, this);
        audioEvents.removeListener(AudioTrackEvent.AUDIO_TRACKS, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
    }
}
