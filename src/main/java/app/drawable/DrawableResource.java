/*
 * Base Glide resource around one non-null Drawable: get hands out copies for display, and
 * initialize warms the bitmap behind bitmap and GIF drawables before they are first drawn.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
    public final T drawable;

    public DrawableResource(T drawable) {
        // This null check is why get and initialize can dereference drawable without checking it
        // again.
        Objects.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    // hands out a fresh copy from the constant state when one is available
    @Override
    @NonNull
    public Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Without a constant state no copy can be made, so every caller receives this same shared
        // instance.
        if (constantState == null) {
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    // prepares the backing bitmap ahead of the first draw
    @Override
    public void initialize() {
        T t = this.drawable;
        // Drawables of any other type need no preparation and are left untouched.
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof GifDrawable) {
            ((GifDrawable) t).getFirstFrame().prepareToDraw();
        }
    }
}
