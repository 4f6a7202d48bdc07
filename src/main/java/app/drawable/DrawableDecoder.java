/*
 * Adapts Glide's decoder contract to inputs that are already Drawable objects, wrapping each one
 * in a SimpleDrawableResource without any resizing or decoding work.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class DrawableDecoder implements ResourceDecoder {
    /**
     * The cast throws ClassCastException for a non-Drawable input, so every Drawable is accepted
     * and nothing else is.
     */
    @Override
    public boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
        Drawable drawable = (Drawable) obj;
        return true;
    }

    @Override
    @Nullable
    public Resource decode(@NonNull Object obj,
                 int outWidth,
                 int outHeight, @NonNull Options options) throws IOException {
        Drawable source = (Drawable) obj;
        // The requested width and height are ignored; a null source yields null instead of a
        // resource.
        if (source != null) {
            return new SimpleDrawableResource(source);
        } else {
            return null;
        }
    }
}
