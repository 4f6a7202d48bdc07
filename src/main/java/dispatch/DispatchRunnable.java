/*
 * Holds one deferred call as a Runnable. kind selects one of three static methods. The target and
 * three arguments are stored untyped and cast only when run executes. Kind 0 calls the transport
 * scheduler, and the other kinds call one of two methods on the media source event dispatcher.
 */
package dispatch;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind other than 0 or 1 takes the default branch, so kind 5 runs the same call as
        // kind 2.
        switch (kind) {
            case 0:
                DefaultScheduler.a((DefaultScheduler) target, (TransportContext) first, (TransportScheduleCallback) second, (EventInternal) third);
                return;
            case 1:
                MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) first, (MediaSource.MediaPeriodId) second, (MediaLoadData) third);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.f((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) first, (LoadEventInfo) second, (MediaLoadData) third);
                return;
        }
    }

    /**
     * kind comes last here but first among the fields. The arguments must match the types that the
     * chosen kind casts to, or run throws ClassCastException.
     */
    public DispatchRunnable(Object target, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
