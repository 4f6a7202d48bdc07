/*
 * Session object whose only state is the DownloadRegistry passed in at construction, published
 * through the final store field for other code to read.
 */
package app.repository;

import json.ThreadPolicy;

import app.task.DownloadTaskManager;

import app.downloader.DownloaderFactory;

import app.registry.DownloadRegistry;

import app.notifier.DownloadNotifier;

public final class SessionRepository {

    public final DownloadRegistry store;

    public SessionRepository(DownloaderFactory downloaderFactory,
                      DownloadTaskManager taskManager,
                      DownloadRegistry store,
                      ThreadPolicy threadPolicy,
                      DownloadNotifier downloadNotifier) {
        this.store = store;
    }
}
