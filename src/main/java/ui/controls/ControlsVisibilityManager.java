/*
 * Decides when the player's control listeners are shown or hidden, driven by playback, playlist,
 * ad-break and cast events and by lock, pin and accessibility state. The constructor subscribes
 * this object to those dispatchers and to the accessibility manager, and onDestroy undoes each
 * subscription and cancels any pending task. Event callbacks update playerActive, isPlaying,
 * isStalled and isCasting. They then hide listeners at once, show them at once, or post a
 * DelayedVisibilityTask that calls showControls, which re-checks the flags when it runs. Only one
 * task is pending at a time, because every post first removes the previous one.
 */
package ui.controls;

import android.os.Build;
import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

import app.ads.event.EmptyEvent;
import app.ads.event.FailureEvent;
import app.ads.event.FlagEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.ProgressEvent;
import app.ads.event.RatioEvent;
import app.ads.event.SignalEvent;
import app.ads.event.ValueEvent;

import app.events.AdEvent2;
import app.events.CastEvent;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.VolumeDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;

import player.viewmodel.AdViewModel;
import player.viewmodel.PlayerViewModel;

import visitors.EmptyListener;
import visitors.FailureListener;
import visitors.FlagListener;
import visitors.OffsetListener;
import visitors.ProgressListener;
import visitors.RatioListener;
import visitors.SignalListener;
import visitors.ValueListener;

public final class ControlsVisibilityManager implements AccessibilityManager.AccessibilityStateChangeListener, LifecycleObserver, LifecycleDestroyListener, OffsetListener, ValueListener, FlagListener, FailureListener,
        SignalListener, RatioListener, ProgressListener, EmptyListener, PlayerStateStore {
  /**
   * Posts and cancels pendingHideTask, so delayed tasks run on this handler's thread.
   */
  public Handler handler;
  public DiagnosticDispatcher playerEvents;
  public ActionEventDispatcher playlistEvents;
  public AdEventDispatcher adEvents;
  public VolumeDispatcher castEvents;
  @NonNull
  public AccessibilityManager accessibilityManager;
  public boolean isCasting;
  /**
   * A plain ArrayList walked by every show and hide loop; adding or removing a listener from
   * inside show or hide makes the iterator throw ConcurrentModificationException.
   */
  public List<ControlsListener> listeners = new ArrayList();
  public boolean isLocked;
  public boolean isPlaying;
  public boolean isPinned;
  public boolean playerActive;
  /**
   * The task posted most recently; each new post removes it from the handler first.
   */
  public Runnable pendingHideTask;
  public boolean isStalled = false;
  /**
   * Static, so all instances share one delay; onAccessibilityStateChanged switches it between 2000
   * ms and accessibilityHideDelayMs.
   */
  public static int autoHideDelayMs = 2000;
  public static int accessibilityHideDelayMs = 5000;

  public ControlsVisibilityManager(@NonNull LifecycleEventDispatcher lifecycleDispatcher, @NonNull Handler handler, @NonNull DiagnosticDispatcher playerEvents, @NonNull ActionEventDispatcher playlistEvents, @NonNull AdEventDispatcher adEvents, @NonNull VolumeDispatcher castEvents, @NonNull AccessibilityManager accessibilityManager) {
    this.handler = handler;
    this.playerEvents = playerEvents;
    this.playlistEvents = playlistEvents;
    this.adEvents = adEvents;
    this.castEvents = castEvents;
    this.accessibilityManager = accessibilityManager;
    // getRecommendedTimeoutMillis exists only from API 29; on earlier versions the 5000 ms default
    // stays.
    if (Build.VERSION.SDK_INT >= 29) {
      accessibilityHideDelayMs = accessibilityManager.getRecommendedTimeoutMillis(accessibilityHideDelayMs, 5);
    }

    lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    // The listener added on the next line reports only changes, so the current state is applied
    // here once to choose the starting delay.
    onAccessibilityStateChanged(accessibilityManager.isEnabled());
    accessibilityManager.addAccessibilityStateChangeListener(this);
    playerEvents.addListener(PlaybackEvent.PLAY, this);
    playerEvents.addListener(PlaybackEvent.ERROR, this);
    playerEvents.addListener(PlaybackEvent.PAUSE, this);
    playerEvents.addListener(PlaybackEvent.IDLE, this);
    playlistEvents.addListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
    adEvents.addListener(AdEvent2.AD_BREAK_START, this);
    adEvents.addListener(AdEvent2.AD_BREAK_END, this);
    this.castEvents.addListener(CastEvent.CAST, this);
  }

  @Override
  public final void onAccessibilityStateChanged(boolean enabled) {
    if (enabled) {
      autoHideDelayMs = accessibilityHideDelayMs;
    } else {
      autoHideDelayMs = 2000;
    }

  }

  @Override
  public final void onDestroy() {
    this.playerEvents.removeListener(PlaybackEvent.PLAY, this);
    this.playerEvents.removeListener(PlaybackEvent.ERROR, this);
    this.playerEvents.removeListener(PlaybackEvent.PAUSE, this);
    this.playerEvents.removeListener(PlaybackEvent.IDLE, this);
    this.playlistEvents.removeListener(PlaylistEvent.PLAYLIST_COMPLETE, this);
    this.adEvents.removeListener(AdEvent2.AD_BREAK_START, this);
    this.adEvents.removeListener(AdEvent2.AD_BREAK_END, this);
    this.castEvents.removeListener(CastEvent.CAST, this);
    this.accessibilityManager.removeAccessibilityStateChangeListener(this);
    // Cancels a posted task so showControls cannot run after the manager is destroyed.
    if (this.pendingHideTask != null) {
      this.handler.removeCallbacks(this.pendingHideTask);
    }
  }

  /**
   * Static entry point called by DelayedVisibilityTask. It shows nothing unless the player is
   * active, unlocked and not casting. While pinned, PlayerViewModel listeners are skipped and
   * every other listener is shown.
   */
  public static void showControls(ControlsVisibilityManager controlsVisibilityManager) {
    if (controlsVisibilityManager.playerActive && !controlsVisibilityManager.isLocked && !controlsVisibilityManager.isCasting) {
      Iterator iterator = controlsVisibilityManager.listeners.iterator();

      while(true) {
        while(true) {
          ControlsListener listener;
          do {
            if (!iterator.hasNext()) {
              return;
            }

            listener = (ControlsListener)iterator.next();
          } while(controlsVisibilityManager.isPinned && listener instanceof PlayerViewModel);

          listener.show();
        }
      }
    }
  }

  /**
   * Replaces any pending task with a kind-0 DelayedVisibilityTask, so showControls runs
   * autoHideDelayMs later, for example 2000 ms with accessibility off; two calls within that delay
   * still lead to a single run.
   */
  public final void scheduleAutoHide() {
    if (this.pendingHideTask != null) {
      this.handler.removeCallbacks(this.pendingHideTask);
    }

    this.pendingHideTask = new DelayedVisibilityTask(this, 0);
    this.handler.postDelayed(pendingHideTask, (long)autoHideDelayMs);
  }

  /**
   * Takes the same steps as scheduleAutoHide: it cancels the pending task and posts showControls
   * after the delay, and hides nothing directly.
   */
  public final void hide() {
    if (this.pendingHideTask != null) {
      this.handler.removeCallbacks(this.pendingHideTask);
    }

    this.pendingHideTask = new DelayedVisibilityTask(this, 0);
    this.handler.postDelayed(pendingHideTask, (long)autoHideDelayMs);
  }

  @Override
  public final void onFlag(FlagEvent event) {
    // isCasting comes from the event's enabled flag. When true, every listener except AdViewModel
    // is hidden at once; when false, the delayed showControls is posted.
    this.isCasting = event.enabled;
    if (this.isCasting) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
        ControlsListener listener = (ControlsListener)iterator.next();
        if (!(listener instanceof AdViewModel)) {
          listener.hide();
        }
      }
    } else {
      this.scheduleAutoHide();
    }

  }

  @Override
  public final void onFailure(FailureEvent event) {
    this.playerActive = false;
    // Non-ad listeners are hidden only while pinned or casting; otherwise clearing playerActive
    // just stops later showControls runs from showing anything.
    if (this.isPinned || this.isCasting) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
        ControlsListener listener = (ControlsListener)iterator.next();
        if (!(listener instanceof AdViewModel)) {
          listener.hide();
        }
      }
    }

  }

  @Override
  public final void onEmpty(EmptyEvent event) {
    this.playerActive = false;
    this.isPlaying = false;
    // This callback also clears isPlaying, which decides which listeners setLocked(true) hides.
    if (this.isPinned || this.isCasting) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
        ControlsListener listener = (ControlsListener)iterator.next();
        if (!(listener instanceof AdViewModel)) {
          listener.hide();
        }
      }
    }

  }

  @Override
  public final void onSignal(SignalEvent event) {
    this.playerActive = false;
    if (this.isPinned || this.isCasting) {
      Iterator iterator = this.listeners.iterator();

      while(true) {
        ControlsListener listener;
        do {
          if (!iterator.hasNext()) {
            return;
          }

          listener = (ControlsListener)iterator.next();
        } while(!this.isCasting && (listener instanceof PlayerViewModel || listener instanceof AdViewModel));

        listener.hide();
      }
    }

  }

  @Override
  public final void onProgress(ProgressEvent event) {
    // Marks the player active and not playing, then leaves showing to the delayed showControls
    // instead of showing at once.
    this.playerActive = true;
    this.isPlaying = false;
    this.scheduleAutoHide();
  }

  @Override
  public final void onOffset(OffsetEvent event) {
    this.playerActive = true;
    this.isPlaying = false;
    Iterator iterator = this.listeners.iterator();

    while(iterator.hasNext()) {
      ControlsListener listener = (ControlsListener)iterator.next();
      if (!(listener instanceof AdViewModel)) {
        listener.hide();
      }
    }

    // Clearing isStalled here means a later setLocked(true) takes the hide branch instead of
    // rescheduling.
    this.isStalled = false;
  }

  @Override
  public final void onRatio(RatioEvent event) {
    this.playerActive = false;
    if (this.isPinned || this.isCasting) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
        ControlsListener listener = (ControlsListener)iterator.next();
        if (!(listener instanceof AdViewModel)) {
          listener.hide();
        }
      }
    }

  }

  @Override
  public final void onValue(ValueEvent event) {
    this.playerActive = true;
    // For example, value 1 gives isPlaying true and isStalled false, 2 or 3 give isPlaying false
    // and isStalled true, and any other value clears both.
    this.isPlaying = event.value == 1;
    this.isStalled = event.value == 2 || event.value == 3;
    Iterator iterator = this.listeners.iterator();

    while(iterator.hasNext()) {
      ControlsListener listener = (ControlsListener)iterator.next();
      // Shows every listener, with no lock, pin or cast check and no type filter.
      listener.show();
    }

  }

  public final void setLocked(boolean locked) {
    this.isLocked = locked;
    // Unlocking, or locking while stalled, posts a kind-1 task. showControls re-reads isLocked
    // when it runs, so after setLocked(true) while stalled it shows nothing unless the controls
    // are unlocked before the delay ends.
    if (!locked || this.isStalled) {
      if (this.pendingHideTask != null) {
        this.handler.removeCallbacks(this.pendingHideTask);
      }

      this.pendingHideTask = new DelayedVisibilityTask(this, 1);
      this.handler.postDelayed(this.pendingHideTask, (long)autoHideDelayMs);
    } else {
      if (this.pendingHideTask != null) {
        this.handler.removeCallbacks(this.pendingHideTask);
      }

      Iterator iterator;
      // Locking while not stalled: when playing, only AdViewModel listeners are hidden; otherwise
      // every listener except AdViewModel is hidden.
      if (this.isPlaying) {
        iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
          ControlsListener listener = (ControlsListener)iterator.next();
          if (listener instanceof AdViewModel) {
            listener.hide();
          }
        }
      } else {
        iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
          ControlsListener listener = (ControlsListener)iterator.next();
          if (!(listener instanceof AdViewModel)) {
            listener.hide();
          }
        }
      }
    }

  }

  public final void setPinned(boolean pinned) {
    this.isPinned = pinned;
    Iterator iterator;
    ControlsListener listener;
    if (pinned) {
      iterator = this.listeners.iterator();

      while(true) {
        do {
          if (!iterator.hasNext()) {
            return;
          }

          listener = (ControlsListener)iterator.next();
        } while(!(listener instanceof PlayerViewModel) && !this.isCasting || listener instanceof AdViewModel);

        listener.hide();
      }
    } else {
      // Unpinning cancels the pending task and posts a kind-1 DelayedVisibilityTask that runs
      // showControls after the delay.
      if (this.pendingHideTask != null) {
        this.handler.removeCallbacks(this.pendingHideTask);
      }

      this.pendingHideTask = new DelayedVisibilityTask(this, 1);
      this.handler.postDelayed(this.pendingHideTask, (long)autoHideDelayMs);
    }
  }

  /**
   * Receives show and hide calls; the manager checks for AdViewModel and PlayerViewModel to decide
   * which listeners each call reaches.
   */
  public interface ControlsListener {
    void show();

    void hide();
  }
}
