/*
 * Runnable that applies one WebView change picked by mode: 1 enables DOM storage and any other
 * mode, 0 included, hides the vertical scroll bar.
 */
package app.playersetup;

import android.webkit.WebView;

public final class WebViewSettingsTask implements Runnable {
    public final int mode;
    public final WebView webView;

    public WebViewSettingsTask(WebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1:
                this.webView.getSettings().setDomStorageEnabled(true);
                return;
            default:
                this.webView.setVerticalScrollBarEnabled(false);
                return;
        }
    }
}
