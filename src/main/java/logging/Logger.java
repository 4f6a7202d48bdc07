package logging;

import android.util.Log;

/**
 * Writes the analytics client's messages to the Android log under the module name. Levels: 1
 * debug, 2 info, 3 warning, 4 error.
 */
public class Logger {
    public String moduleName;
    /** The session the messages are about; -1 for none. */
    public int sessionId = -1;

    public Logger(String moduleName) {
        this.moduleName = moduleName;
    }

    public void log(String message, int level) {
        String text = sessionId < 0 ? message : "sid=" + sessionId + " " + message;
        Log.println(level <= 1 ? Log.DEBUG : level == 2 ? Log.INFO : level == 3 ? Log.WARN : Log.ERROR, moduleName, text);
    }
}
