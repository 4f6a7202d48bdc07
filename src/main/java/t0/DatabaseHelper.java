package t0;

import android.database.sqlite.SQLiteDatabase;

import logging.Logger;

/**
 * The open database of the offline report store, if one is open.
 */
public class DatabaseHelper {
    public static Logger logger;
    public static DatabaseHelper instance;
    public SQLiteDatabase database;
}
