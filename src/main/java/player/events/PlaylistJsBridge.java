/*
 * Answers page callbacks: its constructor posts a web view setup task to the handler, and the
 * page-callable method asks the page to resolve its pending promise through the evaluator of the
 * player, which must be a JsEventTrigger.
 */
package player.events;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Objects;

import json.ThreadPolicy;

public final class PlaylistJsBridge {
    public final ScriptHost player;

    public PlaylistJsBridge(Handler handler, WebView webview, ScriptHost player, ThreadPolicy threadPolicy) {
        this.player = player;
        handler.post(new androidx.core.content.res.BridgeSetupTask(this, webview, 17));
    }

    @JavascriptInterface
    public final void onPlaylistItemCallbackInvoked(String path, int state) {
        // Throws ClassCastException if the player is not a JsEventTrigger.
        JsEventTrigger host = (JsEventTrigger) this.player;
        Objects.requireNonNull(host);
        host.evaluator.evaluate("resolvePromise()", true, true);
    }
}
