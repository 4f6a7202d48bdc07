package com.jwplayer.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.binding.ProgressAnimatorListener;

/**
 * The next-up card of the playlist overlay in fullscreen: the next item's title, the next-up text
 * and a bar that runs down the countdown to it.
 */
public class PlaylistFullscreenNextUpView extends LinearLayout {
    public final TextView title;
    public final TextView nextUp;
    public final ProgressBar progressBar;
    public ValueAnimator animator;

    public PlaylistFullscreenNextUpView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setFocusable(true);
        nextUp = new TextView(context);
        title = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(nextUp);
        addView(title);
        addView(progressBar);
        progressBar.setVisibility(GONE);
    }

    public final void setTitle(String text) {
        title.setText(text);
    }

    public final void setNextUpText(String text) {
        nextUp.setText(text);
    }

    /**
     * Runs the bar down from the seconds left of the countdown's total to 0, one step a second.
     */
    public final void b(Integer seconds, Integer total) {
        c();
        progressBar.setMax(total);
        progressBar.setProgress(seconds);
        progressBar.setVisibility(VISIBLE);
        animator = ValueAnimator.ofInt(seconds, 0);
        animator.setDuration(seconds * 1000L);
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
    }

    /**
     * Stops and hides the countdown bar.
     */
    public final void c() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progressBar.setVisibility(GONE);
    }
}
