/*
 * Keeps one Volley request queue for the whole process, created lazily from the first context
 * passed in, and starts or stops it when lifecycle start and stop events arrive.
 */
package app.playersetup;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import lifecycleevents.StartListener;
import lifecycleevents.StopListener;

public final class FullscreenHandlerHolder implements StartListener, StopListener {
    public static RequestQueue fullscreenHandler;

    public static RequestQueue getFullscreenHandler(Context context) {
        if (FullscreenHandlerHolder.fullscreenHandler == null) {
            FullscreenHandlerHolder.fullscreenHandler = Volley.newRequestQueue(context);
        }
        return FullscreenHandlerHolder.fullscreenHandler;
    }

    @Override
    public final void onStart() {
        // Relies on getFullscreenHandler having created the queue first; otherwise the static
        // field is null and this call, like stop below, throws NullPointerException.
        fullscreenHandler.start();
    }

    @Override
    public final void onStop() {
        fullscreenHandler.stop();
    }
}
