package web;

import android.webkit.WebView;

/**
 * Told of the player's web view.
 */
public interface WebViewCallback {
    void setWebView(WebView webView);
}
