package app.downloader;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import offline.DownloadIndexStore;

/**
 * Part of the shared download stack; no job in the tree starts a download.
 */
public final class DownloaderFactory {
    public final HttpDataSource.Factory dataSourceFactory;
    public final RenderersFactory renderersFactory;
    public final DownloadIndexStore indexStore;

    public DownloaderFactory(HttpDataSource.Factory dataSourceFactory, RenderersFactory renderersFactory,
                             DownloadIndexStore indexStore) {
        this.dataSourceFactory = dataSourceFactory;
        this.renderersFactory = renderersFactory;
        this.indexStore = indexStore;
    }
}
