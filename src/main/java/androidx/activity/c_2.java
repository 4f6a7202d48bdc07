package androidx.activity;

import app.player3.ExoPlayerWrapper;
import app.player3.JsPlayerBridge;

/**
 * Compiler-made task: 11 loads the page's source on the native provider, 12 plays the native
 * provider again (a play deferred until the app is back in the foreground).
 */
public final class c_2 implements Runnable {
    public final Object a;
    public final int b;

    public c_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (b) {
            case 11:
                ((JsPlayerBridge) a).player.load();
                return;
            case 12:
                ((ExoPlayerWrapper) a).play();
                return;
            default:
                // 8 and 10 are the public player's and the controls' tasks; they come with them.
                throw new IllegalArgumentException("task " + b);
        }
    }
}
