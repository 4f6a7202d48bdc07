package com.google.android.exoplayer2.drm;

import android.webkit.WebView;

/**
 * Compiler-made task: 2 registers the native provider's bridge with the page, under the name
 * "ProviderBridge" and the provider's number. (A class of the project, not of the player library.)
 */
public final class RegisterProviderBridgeTask implements Runnable {
    public final Object bridge;
    public final Object webView;
    public final int providerNumber;
    public final int kind;

    public RegisterProviderBridgeTask(Object bridge, Object webView, int providerNumber, int kind) {
        this.bridge = bridge;
        this.webView = webView;
        this.providerNumber = providerNumber;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((WebView) webView).addJavascriptInterface(bridge, "ProviderBridge" + providerNumber);
    }
}
