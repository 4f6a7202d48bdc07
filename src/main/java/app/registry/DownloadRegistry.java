package app.registry;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadCursor;
import com.google.android.exoplayer2.offline.DownloadManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The downloads the download manager knows, by their id (the item's content id).
 */
public final class DownloadRegistry {
    public final DownloadManager downloadManager;
    public final Map<String, Download> downloads = new HashMap<>();

    public DownloadRegistry(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public final void refresh() {
        downloads.clear();
        try (DownloadCursor cursor = downloadManager.getDownloadIndex().getDownloads()) {
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                downloads.put(download.request.id, download);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
