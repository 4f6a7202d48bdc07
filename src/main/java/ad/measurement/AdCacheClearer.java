package ad.measurement;

import android.content.Context;

import app.playersetup.FullscreenHandlerHolder;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleObserver;

import network.Logger;
import network.NetworkRequest;
import network.RequestQueue;

import toolbox.CacheDirectoryProvider;
import toolbox.DiskCache;
import toolbox.DiskCacheFactory;
import toolbox.ReportRequest;

import java.io.File;

public final class AdCacheClearer implements LifecycleObserver {
    public RequestQueue requestQueue;

    public AdCacheClearer(Context context, FullscreenHandlerHolder fullscreenHandlerHolder, LifecycleEventDispatcher lifecycleEventDispatcher) {
        // Built once in a static holder, so every instance shares one queue.
        if (FullscreenHandlerHolder.fullscreenHandler == null) {
            FullscreenHandlerHolder.fullscreenHandler = DiskCacheFactory.create(context);
        }
        requestQueue = FullscreenHandlerHolder.fullscreenHandler;
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    // Wipes the disk cache, then sends the report URL with the reason filled in.
    public final void clearCacheAndReport(String str, int i) {
        DiskCache diskCache = (DiskCache) this.requestQueue.cache;
        // Locked so code synchronizing on the cache never sees deleted files still counted in the
        // index and size.
        synchronized (diskCache) {
            File[] listFiles = ((CacheDirectoryProvider) diskCache.rootDirectoryProvider).getDirectory().listFiles();
            // listFiles gives null if the directory is missing or unreadable, and the index is
            // still reset.
            if (listFiles != null) {
                for (File file : listFiles) {
                    file.delete();
                }
            }
            diskCache.entries.clear();
            diskCache.totalSize = 0;
            Logger.debug("Cache cleared.");
        }
        RequestQueue requestQueue2 = this.requestQueue;
        // Every "[REASON]" is replaced, so "r=[REASON]" with 3 gives "r=3".
        String replace = str.replace("[REASON]", String.valueOf(i));
        NetworkRequest reportRequest = new ReportRequest(0, replace, androidx.constraintlayout.core.state.b_2.B, com.google.android.exoplayer2.video.a_2.h);
        // Keeps the report out of the cache that was just emptied.
        reportRequest.shouldCache = false;
        requestQueue2.add(reportRequest);
    }

    @Override
    public final void onDestroy() {
        this.requestQueue.stop();
    }
}
