/*
 * Sets which audio stream the hosting activity's volume keys control: onCloseEvent selects the
 * music stream, while onPlainEvent and onRatioEvent return to the platform default. Each handler
 * acts only when the stored context is an Activity and does nothing for other contexts, such as an
 * application context. The constructor registers for three events on the ad and diagnostic
 * dispatchers.
 */
package player.events;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import app.ads.event.CloseEvent;
import app.ads.event.PlainEvent;
import app.ads.event.RatioEvent;
import app.events.AdEvent2;
import app.events.PlaybackEvent;

import event.dispatch.AdEventDispatcher;
import event.dispatch.DiagnosticDispatcher;

import visitors.VisitorH0;
import visitors.VisitorT;
import visitors.VisitorX0;

/**
 * Switches the volume control stream of the hosting activity to music before playback
 * and back to the default stream on pause and completion.
 */
public final class VolumeStreamController implements VisitorT, VisitorH0, VisitorX0 {
    public Context context;

    public VolumeStreamController(Context context, DiagnosticDispatcher diagnostics, AdEventDispatcher ads) {
        this.context = context;
        ads.addListener(AdEvent2.BEFORE_PLAY, this);
        diagnostics.addListener(PlaybackEvent.COMPLETE, this);
        diagnostics.addListener(PlaybackEvent.PAUSE, this);
    }

    @Override
    public final void onPlainEvent(PlainEvent evt) {
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    }

    @Override
    public final void onRatioEvent(RatioEvent evt) {
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            activity.setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
        }
    }

    @Override
    public final void onCloseEvent(CloseEvent evt) {
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            // While the activity is in front, the volume keys then change media volume even when
            // nothing is playing.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }
}
