/*
 * Animator update listener that copies each animated value into the up-next view's progress bar,
 * so the bar follows the range and timing the animator was started with. The animator must produce
 * Integer values, or the cast throws.
 */
package app.ui.binding;

import android.animation.ValueAnimator;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final UpNextView host;
    
    public ProgressAnimatorListener(UpNextView host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final UpNextView controller = this.host;
        final int progress = (Integer) valueAnimator.getAnimatedValue();
        controller.progressBar.setProgress(progress);
    }
}
