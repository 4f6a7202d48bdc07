package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;

/**
 * Stand-in for tvprovider's preview channel (which no registry serves): the row of the platform's
 * TvContract.Channels that describes it, and its logo.
 */
public final class PreviewChannel {
    final ContentValues values;
    final Bitmap logo;

    PreviewChannel(ContentValues values, Bitmap logo) {
        this.values = values;
        this.logo = logo;
    }

    static PreviewChannel fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        values.put(TvContract.Channels._ID, cursor.getLong(cursor.getColumnIndexOrThrow(TvContract.Channels._ID)));
        values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID,
                cursor.getString(cursor.getColumnIndexOrThrow(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID)));
        return new PreviewChannel(values, null);
    }

    public long getId() {
        Long id = values.getAsLong(TvContract.Channels._ID);
        return id == null ? -1 : id;
    }

    public String getInternalProviderId() {
        return values.getAsString(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();
        private Bitmap logo;

        public Builder() {
            values.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        }

        public Builder setDisplayName(CharSequence name) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, name.toString());
            return this;
        }

        public Builder setDescription(CharSequence description) {
            values.put(TvContract.Channels.COLUMN_DESCRIPTION, description.toString());
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri.toString());
            return this;
        }

        public Builder setInternalProviderId(String id) {
            values.put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID, id);
            return this;
        }

        public Builder setLogo(Bitmap bitmap) {
            logo = bitmap;
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(values, logo);
        }
    }
}
