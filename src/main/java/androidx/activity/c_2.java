package androidx.activity;

import app.player3.ExoPlayerWrapper;
import app.player3.JsPlayerBridge;

/**
 * Compiler-made task posted to the main thread; kind says what it does with its target: 11 loads the page's source on the native provider, 12
 * plays the native provider again (a play deferred until the app is back in the foreground).
 */
public final class c_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                ((JsPlayerBridge) target).player.load();
                return;
            case 12:
                ((ExoPlayerWrapper) target).play();
                return;
            default:
                // 8 is the public player's: it would load the web player's page into the config's
                // web view, which this tree does not ship (the host's stand-in plays the page). 10
                // is the controls' (the settings menu follows its submenus) and comes with them.
                return;
        }
    }
}
