package app.ui.binding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The next item's card, as a playlist row and as the playlist overlay's card in fullscreen: its
 * title, the next-up label and a bar that runs down the countdown to it.
 */
public final class UpNextView extends ConstraintLayout {
    public final TextView title;
    public final TextView nextUp;
    public final ProgressBar progressBar;
    public ValueAnimator animator;

    public UpNextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        nextUp = new TextView(context);
        title = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        column.addView(nextUp);
        column.addView(title);
        column.addView(progressBar);
        addView(column);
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
    public final void showCountdown(int seconds, int total) {
        hideCountdown();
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
    public final void hideCountdown() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progressBar.setVisibility(GONE);
    }
}
