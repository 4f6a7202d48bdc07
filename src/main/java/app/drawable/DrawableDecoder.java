package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import k.h_2;
import k.i_2;

import n.u_2;

public class DrawableDecoder implements i_2 {
    @Override
    public boolean a(@NonNull Object obj, @NonNull h_2 options) throws IOException {
        Drawable drawable = (Drawable) obj;
        // Every source is accepted, whatever the options.
        return true;
    }

    @Override
    @Nullable
    public u_2 b(@NonNull Object obj,
                 int outWidth,
                 int outHeight, @NonNull h_2 options) throws IOException {
        Drawable source = (Drawable) obj;
        // A null source yields no resource instead of an exception.
        if (source != null) {
            return new SimpleDrawableResource(source);
        } else {
            return null;
        }
    }
}
