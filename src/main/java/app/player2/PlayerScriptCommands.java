/*
 * Turns native calls into player script commands. Each method formats one call, prefixes it with
 * playerInstance. and hands the text to the evaluator with the same two true flags. Nothing is
 * escaped, so string arguments are inserted directly as script.
 */
package app.player2;

import org.json.JSONException;
import org.json.JSONObject;

import player.events.JsEvaluator;

public final class PlayerScriptCommands {
    public final JsEvaluator jsExecutor;

    public PlayerScriptCommands(JsEvaluator jsEvaluator) {
        this.jsExecutor = jsEvaluator;
    }

    public void setCurrentQuality(int qualityIndex) {
        // Example: 3 becomes playerInstance.setCurrentQuality(3);
        String command = String.format("setCurrentQuality(%s);", qualityIndex);
        jsExecutor.evaluate(String.format("playerInstance.%s", command), true, true);
    }

    /**
     * adData must already be a valid script expression, such as JSON object text, because it is
     * placed unquoted as the event's argument.
     */
    public void triggerAdComplete(String adData) {
        String command = String.format("trigger(%s, %s);", "'adComplete'", adData);
        jsExecutor.evaluate(String.format("playerInstance.%s", command), true, true);
    }

    /**
     * For example, true gives playerInstance.setMute(true);
     */
    public void setMuted(boolean muted) {
        String command = String.format("setMute(%s);", muted);
        jsExecutor.evaluate(String.format("playerInstance.%s", command), true, true);
    }

    public void setControls(boolean showControls) {
        JSONObject controls = new JSONObject();
        try {
            controls.put("controls", showControls);
        } catch (JSONException e) {
            // A failed put is only printed; the command is still sent with whatever the object
            // holds.
            e.printStackTrace();
        }
        // Example: true yields playerInstance.trigger('controls', {"controls":true});
        String command = String.format("trigger('%s', %s);", "controls", controls.toString());
        jsExecutor.evaluate(String.format("playerInstance.%s", command), true, true);
    }

    public void triggerAdClick(String adData) {
        String command = String.format("trigger(%s, %s);", "'adClick'", adData);
        jsExecutor.evaluate(String.format("playerInstance.%s", command), true, true);
    }

    public void triggerAdSkipped(String adData) {
        String command = String.format("trigger(%s, %s);", "'adSkipped'", adData);
        jsExecutor.evaluate(String.format("playerInstance.%s", command), true, true);
    }

    public void triggerAdBreakStart(String adData) {
        // Same shape as the other trigger methods; only the quoted event name differs.
        String command = String.format("trigger(%s, %s);", "'adBreakStart'", adData);
        jsExecutor.evaluate(String.format("playerInstance.%s", command), true, true);
    }

    public void triggerAdBreakEnd(String adData) {
        String command = String.format("trigger(%s, %s);", "'adBreakEnd'", adData);
        jsExecutor.evaluate(String.format("playerInstance.%s", command), true, true);
    }
}
