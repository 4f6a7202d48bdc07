package androidx.constraintlayout.motion.widget;

import android.webkit.WebView;

import app.bridge2.PlayerEventBridge;

/**
 * Compiler-made task: 19 registers an event bridge with the web view under the bridge's name.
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
            case 19:
                PlayerEventBridge bridge = (PlayerEventBridge) a;
                ((WebView) b).addJavascriptInterface(bridge, bridge.bridgeName);
                return;
            default:
                // 9, 10 and 11 are the IMA bridge's tasks; they come with that bridge.
                throw new IllegalArgumentException("task " + c);
        }
    }
}
