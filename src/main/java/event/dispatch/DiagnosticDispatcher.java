/*
 * Routes PlaybackEvent constants to typed playback listeners. onEvent casts the incoming enum to
 * PlaybackEvent, casts the payload to the one class that constant carries, and calls the matching
 * method on every listener in the given set. The constructor hands the handler, both dispatchers
 * and the ERROR and WARNING array to FilteredEventListener, which owns what happens before onEvent
 * is reached. Nine constants have cases, and any other PlaybackEvent value leaves onEvent without
 * effect.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.BufferEvent;
import app.ads.event.ErrorEvent;
import app.ads.event.FailureEvent;
import app.ads.event.MeterEvent;
import app.ads.event.PlainEvent;
import app.ads.event.ProgressEvent;
import app.ads.event.RatioEvent;
import app.ads.event.SignalEvent;
import app.ads.event.VolumeEvent;
import app.events.PlaybackEvent;

import base.ClientScope;

import visitors.OnBufferListener;
import visitors.OnCompleteListener;
import visitors.OnErrorListener;
import visitors.OnFirstFrameListener;
import visitors.OnIdleListener;
import visitors.OnPauseListener;
import visitors.OnPlayListener;
import visitors.OnPlaybackRateChangedListener;
import visitors.OnWarningListener;

/**
 * Dispatches {@link PlaybackEvent} events to the matching listeners.
 */
public final class DiagnosticDispatcher extends FilteredEventListener {
    /**
     * Both dispatchers go straight to the superclass, and this class keeps no fields of its own.
     */
    public DiagnosticDispatcher(
            Handler handler,
            ActionEventDispatcher actionDispatcher,
            AdEventDispatcher adDispatcher
    ) {
        // ERROR and WARNING are the constants handed to the superclass, while StateEventDispatcher
        // and LayoutDispatcher pass empty arrays. Editing this list does not change which cases
        // onEvent() handles.
        super(handler, actionDispatcher, adDispatcher,
                    new PlaybackEvent[]{
                            PlaybackEvent.ERROR,
                            PlaybackEvent.WARNING});
    }

    /**
     * Each case casts obj before its loop, so a payload of the wrong class throws
     * ClassCastException even when the listener set is empty, while a null obj passes the cast and
     * reaches the listeners as null.
     */
    @Override
    public void onEvent(Enum event, Set listeners, ClientScope obj) {
        // A null event throws NullPointerException at this switch.
        switch ((PlaybackEvent) event) {
            case PLAY:
                ProgressEvent progressEvent = (ProgressEvent) obj;
                // Listeners are called in the set's own iteration order, and an exception from one
                // stops the rest from being called.
                for (OnPlayListener listener : (Set<OnPlayListener>)listeners) {
                    listener.onPlay(progressEvent);
                }
                // Every case ends in break, because falling through would cast the same payload to
                // the next case's class and throw.
                break;
            // PAUSE goes out as a RatioEvent, and WARNING as an ErrorEvent. ERROR and WARNING are
            // the two constants passed in the constructor.
            case PAUSE:
                RatioEvent ratioEvent = (RatioEvent) obj;
                for (OnPauseListener listener : (Set<OnPauseListener>)listeners) {
                    listener.onPause(ratioEvent);
                }
                break;
            case BUFFER:
                BufferEvent bufferEvent = (BufferEvent) obj;
                for (OnBufferListener listener : (Set<OnBufferListener>)listeners) {
                    listener.onBuffer(bufferEvent);
                }
                break;
            case IDLE:
                SignalEvent signalEvent = (SignalEvent) obj;
                for (OnIdleListener listener : (Set<OnIdleListener>)listeners) {
                    listener.onIdle(signalEvent);
                }
                break;
            case COMPLETE:
                PlainEvent plainEvent = (PlainEvent) obj;
                for (OnCompleteListener listener : (Set<OnCompleteListener>)listeners) {
                    listener.onComplete(plainEvent);
                }
                break;
            // FIRST_FRAME and PLAY are distinct cases: PLAY carries a ProgressEvent, FIRST_FRAME a
            // MeterEvent.
            case FIRST_FRAME:
                MeterEvent meterEvent = (MeterEvent) obj;
                for (OnFirstFrameListener listener : (Set<OnFirstFrameListener>)listeners) {
                    listener.onFirstFrame(meterEvent);
                }
                break;
            case ERROR:
                FailureEvent failureEvent = (FailureEvent) obj;
                for (OnErrorListener listener : (Set<OnErrorListener>)listeners) {
                    listener.onError(failureEvent);
                }
                break;
            case WARNING:
                ErrorEvent errorEvent = (ErrorEvent) obj;
                for (OnWarningListener listener : (Set<OnWarningListener>)listeners) {
                    listener.onWarning(errorEvent);
                }
                break;
            // The VolumeEvent here is the payload class from app.ads.event, not the enum of the
            // same simple name that SyncDispatcher switches on.
            case PLAYBACK_RATE_CHANGED:
                VolumeEvent volumeChangeEvent = (VolumeEvent) obj;
                for (OnPlaybackRateChangedListener listener : (Set<OnPlaybackRateChangedListener>)listeners) {
                    listener.onPlaybackRateChanged(volumeChangeEvent);
                }
                break;
        }
    }
}
