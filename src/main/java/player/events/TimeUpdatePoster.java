/*
 * dispatchTimeUpdate reads the current position and duration from the player wrapper, posts them
 * as a TIME event to every layout dispatcher, and schedules updateRunnable to run 50 ms later. The
 * paused flag gates this: onValueEvent with value 1 sets it and cancels any pending run, while
 * onOffsetEvent with value 1 and onSetupReady clear it. onFailureEvent only cancels the pending
 * run. The constructor registers for four ad, error and setup events.
 */
package player.events;

import android.os.Handler;

import androidx.annotation.NonNull;

import app.ads.event.FailureEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.RangeEvent;
import app.ads.event.ValueEvent;
import app.events.AdEvent2;
import app.events.PlaybackEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.player3.ExoPlayerWrapper;

import event.dispatch.AdEventDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.LayoutDispatcher;
import event.dispatch.SessionDispatcher;

import app.setup.SetupPayload;
import setup.SetupReadyListener;

import visitors.VisitorA;
import visitors.VisitorC;
import visitors.VisitorL0;

/**
 * Periodically queries the player for its current position and posts a TIME event to the listeners
 * every 50 milliseconds, except while an ad break is running.
 */

public final class TimeUpdatePoster implements SetupReadyListener, VisitorA, VisitorC, VisitorL0 {
    public final Handler handler;
    public final LayoutDispatcher[] listeners;
    public final Runnable updateRunnable = new androidx.activity.PlayerStopOrUpdateTask(this, 16);

    // Set while an ad break is running; suspends the time updates.
    public boolean paused = false;
    /**
     * Must be set before the first dispatchTimeUpdate, since its media player is read there
     * without a null check.
     */
    public ExoPlayerWrapper player;

    public TimeUpdatePoster(@NonNull Handler handler, @NonNull LayoutDispatcher[] listeners, @NonNull AdEventDispatcher ads, @NonNull DiagnosticDispatcher diagnostics, @NonNull SessionDispatcher sessions) {
        this.listeners = listeners;
        this.handler = handler;
        ads.addListener(AdEvent2.AD_BREAK_START, this);
        ads.addListener(AdEvent2.AD_BREAK_END, this);
        diagnostics.addListener(PlaybackEvent.ERROR, this);
        sessions.addListener(SetupEvent.SETUP, this);
    }

    @Override
    public final void onOffsetEvent(OffsetEvent event) {
        if (event.offset == 1) {
            paused = false;
        }

    }

    public final void dispatchTimeUpdate() {
        if (!paused) {
            // Clearing any queued run first keeps a single pending update even if this method is
            // called repeatedly.
            handler.removeCallbacks(updateRunnable);
            ExoPlayerWrapper currentPlayer = player;
            RangeEvent timeEvent;
            if (currentPlayer.mediaPlayer == null) {
                // Without a media player nothing is sent, but the next run is still scheduled
                // below, so polling continues.
                timeEvent = null;
            } else {
                // Milliseconds become fractional seconds, so 1500 ms gives 1.5.
                timeEvent = new RangeEvent(currentPlayer.currentItem, currentPlayer.getPositionMs() / 1000.0, currentPlayer.getDurationMs() / 1000.0);
            }
            if (timeEvent != null) {
                LayoutDispatcher[] targets = listeners;

                for (LayoutDispatcher listener : targets) {
                    listener.postEvent(SeekEvent.TIME, timeEvent);
                }
            }
            handler.postDelayed(updateRunnable, 50L);
        }
    }

    @Override
    public final void onSetupReady(SetupPayload event) {
        paused = false;
    }

    @Override
    public final void onValueEvent(ValueEvent event) {
        if (event.value == 1) {
            handler.removeCallbacks(updateRunnable);
            paused = true;
        }
    }

    @Override
    public final void onFailureEvent(FailureEvent event) {
        // paused stays as it was, so a later dispatchTimeUpdate call starts the cycle again.
        handler.removeCallbacks(updateRunnable);
    }

}
