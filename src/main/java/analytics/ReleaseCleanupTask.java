/*
 * Tears down a client on release. It closes and clears the shared offline database and cache
 * registry statics, detaches the activity lifecycle callbacks, and cancels any outstanding IPv4,
 * IPv6 and general probe requests. It then shuts down the probe and clears the session's fields
 * before marking the session released. Because requireNonNull comes after the cache cleanup, a
 * release without activity callbacks throws only once that cleanup has already happened.
 */
package analytics;

import android.database.sqlite.SQLiteDatabase;

import java.util.Objects;
import java.util.concurrent.Callable;

import j0.ActivityCallbacks;
import o0.AppLifecycle;
import q0.LifecycleDispatcher;
import q0.LifecycleListenerRegistry;
import t0.CacheRegistry;
import t0.DatabaseHelper;
import logging.Logger;

public class ReleaseCleanupTask implements Callable {
    public final ClientInstance session;

    public ReleaseCleanupTask(ClientInstance c_) {
        this.session = c_;
    }

    @Override
    public Object call() throws Exception {
        session.logger.log("release()", 2);

        // offline storage cleanup
        CacheRegistry.logger.log("offline manager cleanup", 2);
        DatabaseHelper databaseHelper = CacheRegistry.databaseHelper;
        if (databaseHelper != null) {
            // Locking the helper keeps the close and the nulling of its singleton and logger
            // atomic with respect to other code that synchronizes on the same helper.
            synchronized (databaseHelper) {
                Logger dbLogger = DatabaseHelper.logger;
                if (dbLogger != null) {
                    dbLogger.log("Database cleanup", 2);
                }
                SQLiteDatabase database = databaseHelper.database;
                if (database != null) {
                    database.close();
                    databaseHelper.database = null;
                }
                DatabaseHelper.instance = null;
                DatabaseHelper.logger = null;
            }
            CacheRegistry.databaseHelper = null;
        }
        CacheRegistry.context = null;
        CacheRegistry.executor = null;
        CacheRegistry.listener = null;
        CacheRegistry.settings = null;
        CacheRegistry.logger = null;

        // detach the activity lifecycle callbacks
        ActivityCallbacks callbacks = session.activityCallbacks;
        Objects.requireNonNull(callbacks);
        // Only when a lifecycle dispatcher exists is it cast to the registry type, stripped of
        // these callbacks and notified of the change.
        LifecycleDispatcher dispatcher = AppLifecycle.dispatcher;
        if (dispatcher != null) {
            LifecycleListenerRegistry registry = (LifecycleListenerRegistry) dispatcher;
            registry.listeners.remove(callbacks);
            registry.onListenersChanged();
        }
        callbacks.application.unregisterActivityLifecycleCallbacks(callbacks);
        callbacks.application = null;
        ActivityCallbacks.instance = null;
        session.activityCallbacks = null;

        // Each id is cancelled only when non-negative and then set to -1, which is the marker
        // IpFamilyProbeTask checks before starting a new probe.
        if (session.ipv4Id >= 0) {
            session.cancelRequest(session.ipv4Id);
            session.ipv4Id = -1;
        }

        if (session.ipv6Id >= 0) {
            session.cancelRequest(session.ipv6Id);
            session.ipv6Id = -1;
        }

        if (session.probeId >= 0) {
            session.cancelRequest(session.probeId);
            session.probeId = -1;
        }

        session.probe.shutdown();
        session.probe = null;
        session.logger = null;
        session.lastSeq = -1;
        session.sessionInfo = null;
        session.serviceConfig = null;
        if (session.settings != null) {
            session.settings.close();
            session.settings = null;
        }
        // The released flag is set last, after every resource above has been dropped.
        session.released = true;
        return null;
    }
}
