/*
 * Ties an orientation sensor listener to a lifecycle. The constructor subscribes to destroy events
 * and starts the listener, and onDestroy stops it. The listener reads context and writes
 * orientation directly, then reports changes through callback.
 */
package app.metrics;

import android.content.Context;
import android.view.OrientationEventListener;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleEvent;

import sink.EventSink;

public final class OrientationTracker implements LifecycleDestroyListener {

    public EventSink callback;
    public Context context;

    /**
     * -1 until the listener stores the first flag it sends; after that it holds the last flag
     * sent.
     */
    public int orientation = -1;
    public OrientationEventListener listener;

    public OrientationTracker(Context context, LifecycleEventDispatcher dispatcher,
                       EventSink callback) {
        this.context = context;
        this.callback = callback;
        dispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        this.listener = new OrientationListener(this, this.context);
        this.listener.enable();
    }

    @Override
    public void onDestroy() {
        this.listener.disable();
    }
}
