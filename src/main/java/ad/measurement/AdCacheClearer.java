package ad.measurement;

import android.content.Context;

import app.playersetup.FullscreenHandlerHolder;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleDestroyListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public final class AdCacheClearer implements LifecycleDestroyListener {
    private static int instanceCount;
    public RequestQueue requestQueue;

    public AdCacheClearer(Context context, FullscreenHandlerHolder fullscreenHandlerHolder, LifecycleEventDispatcher lifecycleEventDispatcher) {
        // Built once in a static holder, so every instance shares one queue.
        if (FullscreenHandlerHolder.fullscreenHandler == null) {
            FullscreenHandlerHolder.fullscreenHandler = Volley.newRequestQueue(context);
        }
        requestQueue = FullscreenHandlerHolder.fullscreenHandler;
        instanceCount++;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    // Wipes the disk cache, then sends the report URL with the reason filled in.
    public final void clearCacheAndReport(String str, int i) {
        DiskBasedCache diskCache = (DiskBasedCache) this.requestQueue.getCache();
        // clear() deletes the files, resets the index and the size and logs "Cache cleared.", all
        // under the cache's lock, so code synchronizing on the cache never sees deleted files
        // still counted in the index and size.
        diskCache.clear();
        RequestQueue requestQueue2 = this.requestQueue;
        // Every "[REASON]" is replaced, so "r=[REASON]" with 3 gives "r=3".
        String replace = str.replace("[REASON]", String.valueOf(i));
        Request<String> reportRequest = new StringRequest(Request.Method.GET, replace, androidx.constraintlayout.core.state.NoOpListeners.reportResponseListener, com.google.android.exoplayer2.video.DaiAdsContext.reportErrorListener);
        // Keeps the report out of the cache that was just emptied.
        reportRequest.setShouldCache(false);
        requestQueue2.add(reportRequest);
    }

    @Override
    public final void onDestroy() {
        if (--instanceCount > 0) {
            return;
        }
        this.requestQueue.stop();
        if (FullscreenHandlerHolder.fullscreenHandler == this.requestQueue) {
            FullscreenHandlerHolder.fullscreenHandler = null;
        }
    }
}
