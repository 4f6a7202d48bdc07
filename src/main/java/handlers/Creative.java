package handlers;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import app.fullscreen.FullscreenDialog;
import cast.CastManager;

/**
 * Makes the default fullscreen handler for a player in an activity: fullscreen moves the player's
 * view into a fullscreen dialog, and leaving it puts the view back where it was.
 */
public final class Creative {
    public final CastManager systemUi;
    public final CastManager orientation;
    public final CastManager layout;
    public final CastManager dialog;

    public Creative(CastManager systemUi, CastManager orientation, CastManager layout, CastManager dialog) {
        this.systemUi = systemUi;
        this.orientation = orientation;
        this.layout = layout;
        this.dialog = dialog;
    }

    public FullscreenHandler createFullscreenHandler(Activity activity, Handler handler, Lifecycle lifecycle,
                                                     FrameLayout playerView, FullscreenDialog dialog) {
        return new FullscreenHandler() {
            ViewGroup parent;
            int index;
            ViewGroup.LayoutParams params;

            @Override
            public void onFullscreenRequested() {
                if (parent != null || !(playerView.getParent() instanceof ViewGroup)) {
                    return;
                }
                parent = (ViewGroup) playerView.getParent();
                index = parent.indexOfChild(playerView);
                params = playerView.getLayoutParams();
                parent.removeView(playerView);
                dialog.setContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                dialog.show();
            }

            @Override
            public void onFullscreenExitRequested() {
                if (parent == null) {
                    return;
                }
                dialog.dismiss();
                ((ViewGroup) playerView.getParent()).removeView(playerView);
                parent.addView(playerView, index, params);
                parent = null;
            }
        };
    }
}
