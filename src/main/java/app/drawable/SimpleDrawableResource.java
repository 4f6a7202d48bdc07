/*
 * Concrete resource for any Drawable, reporting the drawable's runtime class and a pixel-based
 * size estimate.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class SimpleDrawableResource extends DrawableResource<Drawable> {
    public SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    @NonNull
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    // estimated size in bytes, four bytes per pixel
    @Override
    public int getSize() {
        // A 100 by 50 drawable gives 20000; a zero or a single negative dimension gives a product
        // below 1, which is clamped to 1.
        return Math.max(1, this.drawable.getIntrinsicWidth()
                * this.drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
