package app.ui.binding;

import android.animation.ValueAnimator;

import com.jwplayer.ui.views.PlaylistFullscreenNextUpView;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    
    public final PlaylistFullscreenNextUpView host;
    
    public ProgressAnimatorListener(PlaylistFullscreenNextUpView host) {
        this.host = host;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        final PlaylistFullscreenNextUpView controller = this.host;
        // The animator must produce Integer values, for example one built with ofInt. Float values
        // fail this cast.
        final int progress = (Integer) valueAnimator.getAnimatedValue();
        controller.progressBar.setProgress(progress);
    }
}
