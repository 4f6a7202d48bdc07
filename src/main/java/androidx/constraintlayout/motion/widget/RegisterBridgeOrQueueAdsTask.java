package androidx.constraintlayout.motion.widget;

import android.webkit.WebView;

import app.bridge2.PlayerEventBridge;
import ima.bridge.ImaJsBridge;

/**
 * Compiler-made task: 19 registers an event bridge with the web view under the bridge's name; 10
 * registers the IMA bridge, 9 plays the ad tags the page gives at once, 11 plays a VMAP's ads.
 */
public final class RegisterBridgeOrQueueAdsTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public RegisterBridgeOrQueueAdsTask(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19:
                PlayerEventBridge bridge = (PlayerEventBridge) target;
                ((WebView) arg).addJavascriptInterface(bridge, bridge.bridgeName);
                return;
            case 9:
                ((ImaJsBridge) target).queueAds((String[]) arg, true);
                return;
            case 10:
                ((WebView) arg).addJavascriptInterface(target, "ImaJsBridge");
                return;
            case 11:
                ((ImaJsBridge) target).queueAds(new String[]{(String) arg}, false);
                return;
            default:
                throw new IllegalArgumentException("task " + kind);
        }
    }
}
