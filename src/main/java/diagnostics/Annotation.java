package diagnostics;

import android.webkit.WebView;

/**
 * Where the player's diagnostics go: the player's web view.
 */
public final class Annotation {
    public WebView webView;
}
