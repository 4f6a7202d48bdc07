/*
 * Holds the message and code of the latest setup or playback error and makes the error view
 * visible when one arrives. Listeners are added in onActivate and removed in onDeactivate. A new
 * playlist item hides the view and writes the same empty-message and -1 code pair that onActivate
 * writes as the no-error state. onCleared drops the dispatcher references, so onDeactivate has to
 * run before it.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SetupEvent;
import event.dispatch.ActionEventDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.SessionDispatcher;
import event.dispatch.TrackDispatcher;
import event.listener.OnErrorListener;
import event.listener.OnPlaylistItemListener;
import event.listener.OnSetupErrorListener;
import event.payload.ErrorEvent;
import event.payload.PlaylistItemEvent;
import event.payload.SetupErrorEvent;
import app.config.ViewHost;

public final class ErrorStateViewModel extends BaseControlViewModel implements OnErrorListener, OnPlaylistItemListener,
        OnSetupErrorListener {
    public DiagnosticDispatcher playbackEvents;
    public ActionEventDispatcher playlistEvents;
    public SessionDispatcher setupEvents;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<Integer> errorCode;

    public ErrorStateViewModel(@NonNull SessionDispatcher setupEvents, @NonNull TrackDispatcher trackDispatcher,
            @NonNull DiagnosticDispatcher playbackEvents, @NonNull ActionEventDispatcher playlistEvents) {
        super(trackDispatcher);
        this.playbackEvents = playbackEvents;
        this.playlistEvents = playlistEvents;
        this.setupEvents = setupEvents;
        // Both start with no value; observers attached before onActivate see null, not the empty
        // message and -1.
        errorMessage = new MutableLiveData<>();
        errorCode = new MutableLiveData<>();
    }

    @Override
    public final void onSetupError(SetupErrorEvent event) {
        // Message and code are written before visibility, so a view that reacts to becoming
        // visible already finds both set.
        errorMessage.setValue(event.message);
        errorCode.setValue(event.code);
        setVisible(Boolean.TRUE);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        playbackEvents = null;
        playlistEvents = null;
        setupEvents = null;
    }

    @Override
    public final void onError(ErrorEvent event) {
        errorMessage.setValue(event.message);
        errorCode.setValue(event.code);
        // Playback errors take the same path as setup errors.
        setVisible(Boolean.TRUE);
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // Hiding comes before the reset, so a visible view never shows the empty message and -1
        // code.
        setVisible(Boolean.FALSE);
        errorMessage.setValue("");
        errorCode.setValue(-1);
    }

    @Override
    public final void onActivate(ViewHost viewHost) {
        super.onActivate(viewHost);
        setupEvents.addListener(SetupEvent.SETUP_ERROR, this);
        playbackEvents.addListener(PlaybackEvent.ERROR, this);
        playlistEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        // Clears any error left from an earlier activation, since the values outlive onDeactivate.
        errorMessage.setValue("");
        errorCode.setValue(-1);
    }

    @Override
    public final void onDeactivate() {
        super.onDeactivate();
        setupEvents.removeListener(SetupEvent.SETUP_ERROR, this);
        playbackEvents.removeListener(PlaybackEvent.ERROR, this);
        playlistEvents.removeListener(PlaylistEvent.PLAYLIST_ITEM, this);
    }
}
