package analytics;

import android.os.Build;

import logging.Logger;
import model.ClientSettings;
import monitor.Monitor;

/**
 * The player's side of a session: the handle and monitor of the session it reports to, and what
 * the player is.
 */
public class PlayerStateBase {
    public Object sessionHandle;
    public Monitor monitor;
    public String cdnServerIp;
    public int currentIndex = -1;
    public final Logger logger;
    public String modelName = Build.MODEL;
    public String modelVersion = Build.VERSION.RELEASE;
    public String frameworkName;
    public String frameworkVersion;
    public PlaybackSession sessionController;

    public PlayerStateBase(ClientSettings settings) {
        logger = new Logger(settings.getLogger().moduleName);
    }
}
