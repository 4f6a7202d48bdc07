package app.notifier;

import android.content.Context;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

/**
 * Part of the shared download stack; no job in the tree starts a download.
 */
public final class DownloadNotifier {
    public final Context context;
    public final DownloadNotificationHelper notificationHelper;
    public final DownloadManager downloadManager;

    public DownloadNotifier(Context context, DownloadNotificationHelper notificationHelper,
                            DownloadManager downloadManager) {
        this.context = context;
        this.notificationHelper = notificationHelper;
        this.downloadManager = downloadManager;
    }
}
