package page;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the web player page that the player's WebView runs (there is no JavaScript engine
 * under Robolectric). It keeps the listeners that the evaluated scripts register with
 * playerInstance.on('event', ...) and calls the named bridge's onEvent(index, json) for them.
 * Like a licence server it refuses every key: playerInstance.setup(...) answers with setupError.
 * A native provider's error (jwplayer.mobileSdk.trigger('error', ...)) becomes the player's error
 * event, with the provider's message, code and exception id.
 * A trigger of one of the page's events (playerInstance.trigger('name', payload);) runs its
 * listeners with that payload. It keeps every script it is given, in order (scripts).
 */
@Implements(WebView.class)
public class WebPlayerPage extends ShadowWebView {
    private static final Pattern ON = Pattern.compile(
            "playerInstance\\.on\\('(\\w+)', function\\(params\\) \\{ (\\w+)\\.onEvent\\((\\d+), JSON\\.stringify\\(params\\)\\); \\}\\);");

    private static final Pattern PROVIDER_ERROR = Pattern.compile(
            "jwplayer\\.mobileSdk\\.trigger\\('error', '[^']*', '(\\w+)', (-?\\d+), '(-?\\d+)'\\);");

    private static final Pattern TRIGGER = Pattern.compile("^playerInstance\\.trigger\\('(\\w+)', (.*)\\);$", Pattern.DOTALL);

    private final List<String[]> listeners = new ArrayList<>();
    public final List<String> scripts = new ArrayList<>();
    /**
     * Tests that begin behind the licence turn this off: the page then leaves setup unanswered, as
     * while its licence call is pending, and the test plays the page's part from there.
     */
    public static boolean answersSetup = true;

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        scripts.add(script);
        Matcher on = ON.matcher(script);
        while (on.find()) {
            listeners.add(new String[]{on.group(1), on.group(2), on.group(3)});
        }
        if (answersSetup && script.startsWith("playerInstance.setup(")) {
            trigger("setupError", "{\"message\":\"Invalid licence key\",\"code\":403}");
        }
        Matcher error = PROVIDER_ERROR.matcher(script);
        if (error.find()) {
            trigger("error", "{\"message\":\"" + error.group(1) + "\",\"code\":" + error.group(2)
                    + ",\"exceptionIdentifier\":" + error.group(3) + "}");
        }
        Matcher trigger = TRIGGER.matcher(script);
        if (trigger.find()) {
            trigger(trigger.group(1), trigger.group(2));
        }
    }

    /**
     * Runs the page's listeners for an event, as the web player does when it fires one.
     */
    public void trigger(String event, String json) {
        for (String[] listener : listeners) {
            if (listener[0].equals(event)) {
                Object bridge = getJavascriptInterface(listener[1]);
                try {
                    bridge.getClass().getMethod("onEvent", int.class, String.class)
                            .invoke(bridge, Integer.parseInt(listener[2]), json);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
