/*
 * Sends events to the web page by formatting a call to the page-side trigger function with one to
 * four arguments and handing it to the evaluator. Arguments are spliced in as raw script text, so
 * each must already be a valid JavaScript expression, such as a quoted string literal.
 */
package player.events;

/**
 * A class used to notify the player of events. Uses JavaScript evaluation to do it.
 */
public final class JsEventTrigger implements TriggerTarget {
    public final JsEvaluator evaluator;
    public final ScriptHost scriptHost;

    public JsEventTrigger(JsEvaluator evaluator, ScriptHost scriptHost) {
        this.evaluator = evaluator;
        this.scriptHost = scriptHost;
    }

    public final void triggerEvent(String event, String arg) {
        String jsCall = String.format("jwplayer.mobileSdk.trigger(%s, %s);", event, arg);
        // Evaluation is requested with both flags true and no capability sources.
        evaluator.evaluate(jsCall, true, true);
    }

    public final void triggerEventWithTwoArgs(String event, String arg1, String arg2) {
        String jsCall = String.format("jwplayer.mobileSdk.trigger(%s, %s, %s);", event, arg1, arg2);
        evaluator.evaluate(jsCall, true, true);
    }

    public final void triggerEventWithThreeArgs(String event, String arg1, String arg2, String arg3) {
        String jsCall = String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s);", event, arg1, arg2, arg3);
        evaluator.evaluate(jsCall, true, true);
    }

    public final void triggerEventWithFourArgs(String event, String arg1, String arg2, String arg3, String arg4) {
        String jsCall = String.format("jwplayer.mobileSdk.trigger(%s, %s, %s, %s, %s);", event, arg1, arg2, arg3, arg4);
        evaluator.evaluate(jsCall, true, true);
    }
}
