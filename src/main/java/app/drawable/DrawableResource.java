package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.Objects;

import n.q_2;
import n.u_2;

public abstract class DrawableResource<T extends Drawable> implements u_2, q_2 {
    public final T drawable;

    public DrawableResource(T drawable) {
        // A null drawable fails here rather than on first use.
        Objects.requireNonNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    // hands out a fresh copy from the constant state when one is available
    @Override
    @NonNull
    public Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        if (constantState == null) {
            // Without constant state, every caller shares this one instance and its mutable state.
            return this.drawable;
        }
        return constantState.newDrawable();
    }

    // prepares the backing bitmap ahead of the first draw
    @Override
    public void initialize() {
        T t = this.drawable;
        // Other drawable types get no preparation.
        if (t instanceof BitmapDrawable) {
            ((BitmapDrawable) t).getBitmap().prepareToDraw();
        } else if (t instanceof y.c_2) {
            ((y.c_2) t).b().prepareToDraw();
        }
    }
}
