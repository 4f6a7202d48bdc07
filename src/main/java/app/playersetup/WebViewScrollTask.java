/*
 * Runnable that changes one WebView setting picked by mode: 0 lets media play without a user
 * gesture, 2 enables JavaScript, 3 turns off universal access from file URLs, and any other mode,
 * 1 included, hides the horizontal scroll bar.
 */
package app.playersetup;

import android.webkit.WebView;

public final class WebViewScrollTask implements Runnable {
    public final int mode;
    public final WebView webView;

    public WebViewScrollTask(WebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                return;
            case 2:
                this.webView.getSettings().setJavaScriptEnabled(true);
                return;
            case 3:
                this.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                return;
            default:
                this.webView.setHorizontalScrollBarEnabled(false);
                return;
        }
    }
}
