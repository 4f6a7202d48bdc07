package t0;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import logging.Logger;
import model.ClientSettings;

/**
 * The process-wide state of the offline report store, released with the client. This build
 * keeps no offline store: reports that fail to send are dropped, so these stay empty.
 */
public class CacheRegistry {
    public static Logger logger;
    public static DatabaseHelper databaseHelper;
    public static Context context;
    public static ExecutorService executor;
    public static Object listener;
    public static ClientSettings settings;
}
