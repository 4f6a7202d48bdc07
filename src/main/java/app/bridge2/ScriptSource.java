package app.bridge2;

/**
 * A part whose script the web page must run: the event bridges' listener registrations.
 */
public interface ScriptSource {
    String buildScript();
}
