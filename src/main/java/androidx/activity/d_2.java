package androidx.activity;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import app.player3.JsPlayerBridge;
import app.player3.WebPlayer;
import player.events.TimeUpdatePoster;
import views.PlayerViewState;

/**
 * Compiler-made task: 14 destroys the native provider, 15 stops it, 16 sends the next time
 * update, 18 stretches the video to the whole frame ("exactfit").
 */
public final class d_2 implements Runnable {
    public final Object a;
    public final int b;

    public d_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (b) {
            case 14:
                ((JsPlayerBridge) a).player.destroy();
                return;
            case 15:
                ((WebPlayer) a).stop();
                return;
            case 16:
                ((TimeUpdatePoster) a).dispatchTimeUpdate();
                return;
            case 18:
                ((PlayerViewState) a).aspectRatioFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                return;
            default:
                // 9, 11 and 17 are the public player's, the controls' and the page bridge's tasks;
                // they come with them.
                throw new IllegalArgumentException("task " + b);
        }
    }
}
