package androidx.constraintlayout.motion.widget;

import android.webkit.WebView;

import app.bridge2.PlayerEventBridge;
import ima.bridge.ImaJsBridge;

/**
 * Compiler-made task: 19 registers an event bridge with the web view under the bridge's name; 10
 * registers the IMA bridge, 9 plays the ad tags the page gives at once, 11 plays a VMAP's ads.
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
            case 9:
                ((ImaJsBridge) a).queueAds((String[]) b, true);
                return;
            case 10:
                ((WebView) b).addJavascriptInterface(a, "ImaJsBridge");
                return;
            case 11:
                ((ImaJsBridge) a).queueAds(new String[]{(String) b}, false);
                return;
            default:
                throw new IllegalArgumentException("task " + c);
        }
    }
}
