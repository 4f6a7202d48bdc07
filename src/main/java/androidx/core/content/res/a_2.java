package androidx.core.content.res;

import app.player3.JsPlayerBridge;

/**
 * Compiler-made task: 16 sets the native provider's id.
 */
public final class a_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;

    public a_2(Object a, Object b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        switch (c) {
            case 16:
                ((JsPlayerBridge) a).player.setProviderId((String) b);
                return;
            default:
                // 12 and 17 are the ad and playlist bridges' tasks; they come with them.
                throw new IllegalArgumentException("task " + c);
        }
    }
}
