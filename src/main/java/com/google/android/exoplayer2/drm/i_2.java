package com.google.android.exoplayer2.drm;

import android.webkit.WebView;

import app.player3.JsPlayerBridge;

/**
 * Compiler-made task: 2 registers the native provider's bridge with the page, under the name
 * "ProviderBridge" and the provider's number. (A class of the project, not of the player library.)
 */
public final class i_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;
    public final int d;

    public i_2(Object a, Object b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        ((WebView) b).addJavascriptInterface((JsPlayerBridge) a, "ProviderBridge" + c);
    }
}
