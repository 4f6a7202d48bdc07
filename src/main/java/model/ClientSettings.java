package model;

import logging.Logger;

/**
 * The client's settings: the gateway that receives the reports, how often a session reports, and
 * the logger. The system property analytics.gateway.url (a URL ending in /) overrides the gateway.
 */
public class ClientSettings {
    public final String gatewayUrl;
    public final int heartbeatIntervalMs;
    public Logger logger;

    public ClientSettings(String gatewayUrl, int heartbeatIntervalMs) {
        this.gatewayUrl = System.getProperty("analytics.gateway.url", gatewayUrl);
        this.heartbeatIntervalMs = heartbeatIntervalMs;
        this.logger = new Logger("VideoAnalytics");
    }

    /** The settings with the gateway of the code, reporting every 20 seconds. */
    public ClientSettings() {
        this("https://analytics.media.example/", 20000);
    }

    public Logger getLogger() {
        return logger;
    }

    public void close() {
        logger = null;
    }

    public void release() {
        close();
    }
}
