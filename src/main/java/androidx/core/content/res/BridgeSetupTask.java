package androidx.core.content.res;

import android.webkit.WebView;

import app.player3.JsPlayerBridge;

/**
 * Compiler-made task: 12 registers the DAI bridge with the web view; 16 sets the native
 * provider's id; 17 registers the playlist bridge with the web view.
 */
public final class BridgeSetupTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public BridgeSetupTask(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 12:
                ((WebView) arg).addJavascriptInterface(target, "DaiWebBridge");
                return;
            case 16:
                ((JsPlayerBridge) target).player.setProviderId((String) arg);
                return;
            case 17:
                ((WebView) arg).addJavascriptInterface(target, "PlaylistJsBridge");
                return;
            default:
                throw new IllegalArgumentException("task " + kind);
        }
    }
}
