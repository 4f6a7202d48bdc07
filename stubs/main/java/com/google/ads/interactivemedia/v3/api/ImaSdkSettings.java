package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's settings (an ad service no registry serves).
 */
public class ImaSdkSettings {
    String language;
    String playerType;
    String playerVersion;
    String ppid;
    String sessionId;
    int maxRedirects;
    boolean autoPlayAdBreaks = true;
    boolean debugMode;

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMaxRedirects(int maxRedirects) {
        this.maxRedirects = maxRedirects;
    }

    public void setAutoPlayAdBreaks(boolean autoPlayAdBreaks) {
        this.autoPlayAdBreaks = autoPlayAdBreaks;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
