/*
 * Glide target that places a loaded bitmap into the details fragment's overview row, using the
 * fragment's activity as context. When Glide clears the load, nothing is done.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class OverviewRowImageLoader extends CustomTarget<Bitmap> {
    public final DetailsFragment fragment;

    public OverviewRowImageLoader(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;

        // The image can arrive after the fragment has lost its activity, or before its overview
        // row exists. In either case the bitmap is dropped.
        if (this.fragment.getActivity() != null)
        if (this.fragment.overviewRow != null) {
            this.fragment.overviewRow.setImageBitmap(this.fragment.getActivity(), bitmap);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
