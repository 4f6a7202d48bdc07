/*
 * Glide target that takes the decoded bitmap and passes it to the owning details fragment's
 * background controller as the cover image. When Glide clears the load, no placeholder is applied
 * and the controller is left unchanged.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BackgroundImageTarget extends CustomTarget<Bitmap> {

    public final DetailsFragment fragment;

    public BackgroundImageTarget(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        // The fragment is read at delivery time, so the controller must exist by the time the
        // image arrives.
        this.fragment.backgroundController.setCoverBitmap(bitmap);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
