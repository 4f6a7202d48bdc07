/*
 * Mirrors ad-break progress into three LiveData flags for the player UI: whether content controls
 * are shown, whether an ad is playing and whether content playback is active. The constructor
 * subscribes to one playlist event, three ad events and one playback event, and onCleared removes
 * the same five, so the flags follow events for the whole life of the view model, not only while a
 * view is active. An ad break start hides controls and marks the ad as playing, and its end
 * reverses both. The before-play, play and playlist-item events move only the content flag, and
 * the playlist item also clears the ad flag.
 */
package player.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.player2.PlayerScriptCommands;
import app.events.AdEvent2;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.TrackDispatcher;
import event.listener.OnAdBreakEndListener;
import event.listener.OnAdBreakStartListener;
import event.listener.OnBeforePlayListener;
import event.listener.OnPlayListener;
import event.listener.OnPlaylistItemListener;
import event.payload.AdBreakEndEvent;
import event.payload.AdBreakStartEvent;
import event.payload.BeforePlayEvent;
import event.payload.PlayEvent;
import event.payload.PlaylistItemEvent;

public final class AdPlaybackViewModel extends BaseControlViewModel implements OnAdBreakEndListener, OnAdBreakStartListener,
        OnBeforePlayListener, OnPlayListener, OnPlaylistItemListener {
    public final PlayerScriptCommands scriptCommands;
    public final ActionEventDispatcher playlistEvents;
    public AdEventDispatcher adEvents;
    public final DiagnosticDispatcher playbackEvents;
    public MutableLiveData<Boolean> contentControlsVisible;
    public MutableLiveData<Boolean> contentActive;
    public MutableLiveData<Boolean> isAdPlaying;

    public AdPlaybackViewModel(TrackDispatcher trackDispatcher, PlayerScriptCommands scriptCommands,
            ActionEventDispatcher playlistEvents, AdEventDispatcher adEvents, DiagnosticDispatcher playbackEvents) {
        super(trackDispatcher);
        this.scriptCommands = scriptCommands;
        this.playlistEvents = playlistEvents;
        this.adEvents = adEvents;
        this.playbackEvents = playbackEvents;
        (contentControlsVisible = new MutableLiveData<>()).setValue(Boolean.TRUE);
        Boolean no = Boolean.FALSE;
        setVisible(no);
        contentActive = new MutableLiveData<>(no);
        (isAdPlaying = new MutableLiveData<>()).setValue(no);
        // Subscribing in the constructor rather than in onActivate means callbacks can arrive
        // before any view is active; they stop only in onCleared.
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        this.adEvents.addListener(AdEvent2.AD_BREAK_START, this);
        this.adEvents.addListener(AdEvent2.AD_BREAK_END, this);
        this.adEvents.addListener(AdEvent2.BEFORE_PLAY, this);
        playbackEvents.addListener(PlaybackEvent.PLAY, this);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
        adEvents.removeListener(AdEvent2.AD_BREAK_START, this);
        adEvents.removeListener(AdEvent2.AD_BREAK_END, this);
        adEvents.removeListener(AdEvent2.BEFORE_PLAY, this);
        playbackEvents.removeListener(PlaybackEvent.PLAY, this);
        // Nulled only after the three ad removals above, which still need the reference.
        adEvents = null;
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent event) {
        MutableLiveData<Boolean> controls = contentControlsVisible;
        Boolean yes = Boolean.TRUE;
        // Controls come back together with content becoming active, so the two flags agree once a
        // break ends.
        controls.setValue(yes);
        isAdPlaying.setValue(Boolean.FALSE);
        contentActive.setValue(yes);
    }

    @Override
    public final void onPlay(PlayEvent event) {
        contentActive.setValue(Boolean.TRUE);
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent event) {
        MutableLiveData<Boolean> controls = contentControlsVisible;
        Boolean no = Boolean.FALSE;
        controls.setValue(no);
        isAdPlaying.setValue(Boolean.TRUE);
        contentActive.setValue(no);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // A new item resets the ad and content flags but leaves contentControlsVisible alone, so
        // controls hidden by a break with no end event stay hidden.
        isAdPlaying.setValue(Boolean.FALSE);
        contentActive.setValue(Boolean.TRUE);
    }

    @Override
    public final void onBeforePlay(BeforePlayEvent event) {
        // Content counts as inactive from before-play until onPlay sets it back to TRUE.
        contentActive.setValue(Boolean.FALSE);
    }
}
