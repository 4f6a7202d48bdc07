package session;

import android.graphics.Bitmap;

/**
 * The item's preview thumbnails, by time in seconds; null where there is none.
 */
public interface SessionProvider {
    Bitmap getThumbnail(long seconds);
}
