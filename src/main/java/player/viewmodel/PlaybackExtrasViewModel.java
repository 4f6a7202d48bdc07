/*
 * Keeps the chapter list's shown state in step with two inputs, visibility and the
 * controls-enabled flag, and copies lock events into isAdActive. setVisible and
 * postControlsEnabled each compute isListShown from the new value of one input and the stored
 * value of the other. The list therefore shows only while both are true. onActivate registers this
 * instance for fullscreen events on configDispatcher, and onDeactivate removes it. onCleared drops
 * that dispatcher, so onDeactivate has to run before onCleared.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.ads.event.LockEvent;

import visitors.LockListener;

import app.config.ViewHost;
import extras.PlaybackExtras;
import app.chapters.Chapter;
import media.MediaInfo;
import session.SessionProvider;
import app.player2.AdEventListener;
import app.player2.PlaybackController;
import event.dispatch.TrackDispatcher;
import event.dispatch.ConfigDispatcher;
import app.events.FullscreenEvent;

/**
 * Exposes MediaInfo's title, playlist and ready LiveData, and tracks the ad flag and whether the
 * chapters list shows.
 */
public final class PlaybackExtrasViewModel extends BaseControlViewModel implements LockListener, PlaybackExtras {
   public MutableLiveData<Boolean> isAdActive;
   public MutableLiveData<Boolean> isListShown;

   public MediaInfo mediaInfo;
   public final AdEventListener adEventListener;
   public SessionProvider sessionProvider;
   public ConfigDispatcher configDispatcher;

   public PlaybackExtrasViewModel(@NonNull TrackDispatcher trackDispatcher, ConfigDispatcher configDispatcher, MediaInfo mediaInfo, SessionProvider sessionProvider, AdEventListener adEventListener) {
      super(trackDispatcher);
      this.isAdActive = new MutableLiveData<>(false);
      this.isListShown = new MutableLiveData<>(false);

      this.configDispatcher = configDispatcher;
      this.mediaInfo = mediaInfo;
      this.sessionProvider = sessionProvider;
      this.adEventListener = adEventListener;
   }

   @Override
   public void onCleared() {
      super.onCleared();
      this.configDispatcher = null;
      this.sessionProvider = null;
   }

   @Override
   public void setVisible(Boolean visible) {
      // A null visibility counts as hidden, but a null controlsEnabled counts as enabled. For
      // example, visible true with controlsEnabled unset shows the list, while visible null always
      // hides it.
      final boolean isVisible = visible != null ? visible : false;
      isListShown.setValue((controlsEnabled.getValue() != null ? controlsEnabled.getValue() : true) ? isVisible : false);
      super.setVisible(visible);
   }

   @Override
   public void onLock(LockEvent adStartedEvent) {
      isAdActive.setValue(adStartedEvent.locked);
   }

   @Override
   public LiveData<String> getTitle() {
      return mediaInfo.title;
   }

   @Override
   public LiveData<List<Chapter>> getPlaylist() {
      return mediaInfo.playlist;
   }

   @Override
   public LiveData<Boolean> getReady() {
      return mediaInfo.ready;
   }

   @Override
   public void showChapters() {
      // Opens the list first and then pauses through adEventListener. The cast assumes
      // adEventListener is a PlaybackController; any other implementation throws
      // ClassCastException here.
      this.setVisible(true);
      ((PlaybackController) adEventListener).pause();
   }

   @Override
   public void postControlsEnabled(Boolean controlsEnabled) {
      // The stored visibility is paired with the incoming argument, not the stored flag, because
      // controlsEnabled is only written afterwards. For example, an argument of false hides the
      // list whatever the visibility is.
      final boolean isVisible = visible.getValue() != null ? visible.getValue() : false;
      isListShown.setValue((controlsEnabled != null ? controlsEnabled : true) ? isVisible : false);
      this.controlsEnabled.setValue(controlsEnabled);
   }

   @Override
   public void onActivate(ViewHost viewHost) {
      super.onActivate(viewHost);
      configDispatcher.addListener(FullscreenEvent.FULLSCREEN, this);
   }

   @Override
   public void onDeactivate() {
      super.onDeactivate();
      configDispatcher.removeListener(FullscreenEvent.FULLSCREEN, this);
   }
}
