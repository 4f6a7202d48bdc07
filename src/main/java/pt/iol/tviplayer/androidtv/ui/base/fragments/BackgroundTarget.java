package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Puts the loaded image behind the home screen through its background manager.
 */
public class BackgroundTarget extends CustomTarget<Drawable> {

    public final HomeFragment fragment;

    public BackgroundTarget(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        fragment.backgroundManager.setDrawable(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
