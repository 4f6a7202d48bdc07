package offline;

/**
 * Shared by the download stack's parts; no job in the tree starts a download.
 */
public final class DownloadIndexStore {
}
