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
import app.ads.event.VolumeChangeEvent;
import app.events.PlaybackEvent;

import core.ClientScope;

import visitors.BufferListener;
import visitors.ErrorListener;
import visitors.FailureListener;
import visitors.MeterListener;
import visitors.PlainListener;
import visitors.ProgressListener;
import visitors.RatioListener;
import visitors.SignalListener;
import visitors.VolumeChangeListener;

/**
 * Dispatches {@link PlaybackEvent} events to the matching listeners.
 */
public final class DiagnosticDispatcher extends FilteredEventListener {
    public DiagnosticDispatcher(
            Handler handler,
            ActionEventDispatcher actionDispatcher,
            AdEventDispatcher adDispatcher
    ) {
        // ERROR and WARNING are the constants handed to the superclass, while StateEventDispatcher
        // and LayoutDispatcher pass empty arrays. Editing this list does not change which cases
        // deliver() handles.
        super(handler, actionDispatcher, adDispatcher,
                    new PlaybackEvent[]{
                            PlaybackEvent.ERROR,
                            PlaybackEvent.WARNING});
    }

    @Override
    public void deliver(Enum event, Set listeners, ClientScope obj) {
        // Nine constants are handled, and any other PlaybackEvent is dropped without error because
        // there is no default. Each case casts obj to its own event type, so a mismatched payload
        // throws ClassCastException before any listener runs.
        switch ((PlaybackEvent) event) {
            case TIMEUPDATE:
                ProgressEvent progressEvent = (ProgressEvent) obj;
                for (ProgressListener listener : (Set<ProgressListener>)listeners) {
                    listener.onProgress(progressEvent);
                }
                break;
            // WARNING goes out as a RatioEvent to RatioListener, and ERROR as an ErrorEvent to
            // ErrorListener. These are the same two constants passed in the constructor.
            case WARNING:
                RatioEvent ratioEvent = (RatioEvent) obj;
                for (RatioListener listener : (Set<RatioListener>)listeners) {
                    listener.onRatio(ratioEvent);
                }
                break;
            case WAITING:
                BufferEvent bufferEvent = (BufferEvent) obj;
                for (BufferListener listener : (Set<BufferListener>)listeners) {
                    listener.onBuffer(bufferEvent);
                }
                break;
            case STALLED:
                SignalEvent signalEvent = (SignalEvent) obj;
                for (SignalListener listener : (Set<SignalListener>)listeners) {
                    listener.onSignal(signalEvent);
                }
                break;
            case SUSPEND:
                PlainEvent plainEvent = (PlainEvent) obj;
                for (PlainListener listener : (Set<PlainListener>)listeners) {
                    listener.onPlain(plainEvent);
                }
                break;
            // PROGRESS and TIMEUPDATE are distinct cases: TIMEUPDATE feeds ProgressListener,
            // PROGRESS feeds MeterListener.
            case PROGRESS:
                MeterEvent meterEvent = (MeterEvent) obj;
                for (MeterListener listener : (Set<MeterListener>)listeners) {
                    listener.onMeter(meterEvent);
                }
                break;
            case ABORT:
                FailureEvent failureEvent = (FailureEvent) obj;
                for (FailureListener listener : (Set<FailureListener>)listeners) {
                    listener.onFailure(failureEvent);
                }
                break;
            case ERROR:
                ErrorEvent errorEvent = (ErrorEvent) obj;
                for (ErrorListener listener : (Set<ErrorListener>)listeners) {
                    listener.onError(errorEvent);
                }
                break;
            case VOLUMECHANGE:
                VolumeChangeEvent volumeChangeEvent = (VolumeChangeEvent) obj;
                for (VolumeChangeListener listener : (Set<VolumeChangeListener>)listeners) {
                    listener.onVolumeChange(volumeChangeEvent);
                }
                break;
        }
    }
}
