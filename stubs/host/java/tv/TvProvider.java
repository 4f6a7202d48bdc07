package tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;

/**
 * Stand-in for the TV's TV provider (Robolectric has none): the platform's TvContract channels
 * and preview programmes, kept in memory, with the channels' logos as files in the cache directory. install() registers
 * it under TvContract.AUTHORITY; call it before the app publishes its channel.
 */
public class TvProvider extends ContentProvider {
    private final Map<String, Map<Long, ContentValues>> tables = new LinkedHashMap<>();
    private long lastId;

    public static TvProvider install() {
        return Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        tables.put("channel", new LinkedHashMap<>());
        tables.put("preview_program", new LinkedHashMap<>());
        return true;
    }

    private Map<Long, ContentValues> table(Uri uri) {
        Map<Long, ContentValues> table = tables.get(uri.getPathSegments().get(0));
        if (table == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    /** The rows that the URI names: one by its id, a channel's programmes, or all. */
    private synchronized Map<Long, ContentValues> rows(Uri uri) {
        Map<Long, ContentValues> rows = new LinkedHashMap<>();
        String channel = uri.getQueryParameter("channel");
        for (Map.Entry<Long, ContentValues> row : table(uri).entrySet()) {
            boolean named = uri.getPathSegments().size() < 2
                    || row.getKey() == Long.parseLong(uri.getPathSegments().get(1));
            if (named && (channel == null
                    || channel.equals(row.getValue().getAsString(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID)))) {
                rows.put(row.getKey(), row.getValue());
            }
        }
        return rows;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Map<Long, ContentValues> rows = rows(uri);
        if (projection == null) {
            Set<String> columns = new LinkedHashSet<>(List.of(TvContract.BaseTvColumns._ID));
            for (ContentValues row : rows.values()) {
                columns.addAll(row.keySet());
            }
            projection = columns.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows.values()) {
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (String column : projection) {
                builder.add(row.get(column));
            }
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(TvContract.BaseTvColumns._ID, ++lastId);
        table(uri).put(lastId, row);
        if (uri.getPathSegments().get(0).equals("channel")) {
            // the channel's logo (channel/ID/logo) goes to a file; Robolectric's file descriptors
            // need java.io opened to them, so the stream is handed over directly
            File logo = new File(getContext().getCacheDir(), "tv-channel-logo-" + lastId + ".png");
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(
                    TvContract.buildChannelLogoUri(lastId), () -> {
                        try {
                            return new FileOutputStream(logo);
                        } catch (FileNotFoundException e) {
                            throw new UncheckedIOException(e);
                        }
                    });
        }
        return ContentUris.withAppendedId(uri, lastId);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        Set<Long> ids = rows(uri).keySet();
        if (uri.getPathSegments().get(0).equals("channel")) {
            for (Long id : ids) {
                tables.get("preview_program").values().removeIf(program ->
                        id.equals(program.getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID)));
            }
        }
        int count = ids.size();
        table(uri).keySet().removeAll(ids);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
