package androidx.activity;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import app.player3.JsPlayerBridge;
import app.player3.WebPlayer;
import player.events.TimeUpdatePoster;
import views.PlayerViewState;

/**
 * Compiler-made task posted to the main thread; kind says what it does with its target: 14 destroys the native provider, 15 stops it, 16 sends the next time update,
 * 18 stretches the video to the whole frame ("exactfit").
 */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 14:
                ((JsPlayerBridge) target).player.destroy();
                return;
            case 15:
                ((WebPlayer) target).stop();
                return;
            case 16:
                ((TimeUpdatePoster) target).dispatchTimeUpdate();
                return;
            case 18:
                ((PlayerViewState) target).aspectRatioFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                return;
            default:
                // 9, 11 (the controls' settings menu opens) and 17 are the public player's, the
                // controls' and the page bridge's tasks; they come with them.
                return;
        }
    }
}
