package androidx.core.content.res;

import app.player3.JsPlayerBridge;

/**
 * Compiler-made task: 2 sets the native provider's quality level.
 */
public final class b_2 implements Runnable {
    public final Object a;
    public final int b;
    public final int c;

    public b_2(Object a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        ((JsPlayerBridge) a).player.setCurrentQuality(b);
    }
}
