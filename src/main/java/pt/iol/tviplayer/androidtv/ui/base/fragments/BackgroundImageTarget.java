package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BackgroundImageTarget extends e0.c_2{

    public final DetailsFragment fragment;

    public BackgroundImageTarget(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void j(@NonNull Object resource, @Nullable f0.b_2 transition) {
        // Sets the bitmap as the cover on the fragment's background controller. Unlike the
        // overview row targets, this one does no activity check.
        Bitmap bitmap = (Bitmap) resource;
        this.fragment.backgroundController.setCoverBitmap(bitmap);
    }

    @Override
    public void h(@Nullable Drawable placeholder) {

    }
}
