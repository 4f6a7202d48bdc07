package app.task;

import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import app.downloader.DownloaderFactory;
import json.ThreadPolicy;
import offline.DownloadIndexStore;
import offline.TrackLabelProvider;

/**
 * Part of the shared download stack; no job in the tree starts a download.
 */
public final class DownloadTaskManager {
    public final RenderersFactory renderersFactory;
    public final HttpDataSource.Factory dataSourceFactory;
    public final DownloadIndexStore indexStore;
    public final DownloaderFactory downloaderFactory;
    public final DownloadManager downloadManager;
    public final ThreadPolicy playlistMapper;
    public final TrackLabelProvider labelProvider;

    public DownloadTaskManager(RenderersFactory renderersFactory, HttpDataSource.Factory dataSourceFactory,
                               DownloadIndexStore indexStore, DownloaderFactory downloaderFactory,
                               DownloadManager downloadManager, ThreadPolicy playlistMapper,
                               TrackLabelProvider labelProvider) {
        this.renderersFactory = renderersFactory;
        this.dataSourceFactory = dataSourceFactory;
        this.indexStore = indexStore;
        this.downloaderFactory = downloaderFactory;
        this.downloadManager = downloadManager;
        this.playlistMapper = playlistMapper;
        this.labelProvider = labelProvider;
    }
}
