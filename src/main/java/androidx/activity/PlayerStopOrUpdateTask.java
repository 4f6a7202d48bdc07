package androidx.activity;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import app.player3.JsPlayerBridge;
import app.player3.WebPlayer;
import player.viewmodel.PlayerViewModel2;
import player.events.TimeUpdatePoster;
import views.PlayerViewState;

/**
 * Compiler-made task posted to the main thread; kind says what it does with its target: 9 drops the destroyed
 * public player's pending tasks, 11 opens the settings menu, 14 destroys the native provider, 15 stops it, 16 sends the next time update, 17 destroys the page bridge's web view,
 * 18 stretches the video to the whole frame ("exactfit").
 */
public final class PlayerStopOrUpdateTask implements Runnable {
    public final Object target;
    public final int kind;

    public PlayerStopOrUpdateTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                ((app.player.PlayerController) target).handler2.removeCallbacksAndMessages(null);
                return;
            case 11:
                // Opens the settings menu, if the controls have one.
                if (target != null) {
                    ((PlayerViewModel2) target).setVisible(Boolean.TRUE);
                }
                return;
            case 14:
                ((JsPlayerBridge) target).player.destroy();
                return;
            case 15:
                ((WebPlayer) target).stop();
                return;
            case 16:
                ((TimeUpdatePoster) target).dispatchTimeUpdate();
                return;
            case 17:
                ((player.events.PlayerWebBridge) target).webView.destroy();
                return;
            case 18:
                ((PlayerViewState) target).aspectRatioFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                return;
            default:
                return;
        }
    }
}
