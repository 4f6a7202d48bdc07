/*
 * Abstract hook running a JavaScript string, with logging and capability options.
 */
package player.events;

import app.license.Capability;

public abstract class JsEvaluator {

    public abstract void evaluate(String str, boolean javaScriptEnabled, boolean logErrors, Capability... sources);
}
