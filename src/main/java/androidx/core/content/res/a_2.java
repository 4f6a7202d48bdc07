package androidx.core.content.res;

import android.webkit.WebView;

import app.player3.JsPlayerBridge;

/**
 * Compiler-made task: 12 registers the DAI bridge with the web view; 16 sets the native
 * provider's id; 17 registers the playlist bridge with the web view.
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
            case 12:
                ((WebView) b).addJavascriptInterface(a, "DaiWebBridge");
                return;
            case 16:
                ((JsPlayerBridge) a).player.setProviderId((String) b);
                return;
            case 17:
                ((WebView) b).addJavascriptInterface(a, "PlaylistJsBridge");
                return;
            default:
                throw new IllegalArgumentException("task " + c);
        }
    }
}
