package diagnostics;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Where the player's diagnostics go: the player's web view, whose page receives each one as a
 * 'diagnostics' event with its name and parameters.
 */
public final class Annotation {
    public WebView webView;

    /** Dropped while the web view is not known yet. */
    public void send(String name, Map<String, String> params) {
        if (webView != null) {
            JSONObject payload = new JSONObject(params);
            try {
                payload.put("name", name);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            webView.evaluateJavascript("playerInstance.trigger('diagnostics', " + payload + ");", null);
        }
    }
}
