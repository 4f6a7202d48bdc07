package session;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import model.ProbeConfig;
import monitor.SessionMonitor;

/**
 * One session of the client: its id and start, its content description, the custom tags the app
 * sets, the monitor of its player and its reports.
 */
public class SessionWrapper {
    public final int id;
    public final long startTime = System.currentTimeMillis();
    public final String reason;
    public ProbeConfig config;
    public final Map<String, String> tags = new HashMap<>();
    public final Logger logger;
    public final SessionImpl impl;
    public final SessionMonitor monitor;

    public SessionWrapper(int id, ProbeConfig config, String reason, SessionImpl impl) {
        this.id = id;
        this.config = config;
        this.reason = reason;
        this.impl = impl;
        this.logger = impl.logger;
        this.monitor = new SessionMonitor(impl);
        impl.sessionRef = this;
    }

    public void updateConfig(ProbeConfig config) {
        logger.log("updateContentMetadata()", 1);
        this.config = config;
    }

    /** The asset and the stream are known. */
    public boolean isFullyConfigured() {
        return config != null && config.assetId != null && config.streamUrl != null;
    }

    public boolean isPartiallyConfigured() {
        return config != null && (config.assetId != null || config.streamUrl != null);
    }
}
