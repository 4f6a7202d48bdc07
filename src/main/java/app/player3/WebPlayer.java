/*
 * Contract between page JavaScript and a native player: commands plus getters whose times are
 * seconds as floats and whose track lists and tick data are JSON text.
 */
package app.player3;

import app.playback2.PlayerApi;

public interface WebPlayer {
    void destroy();

    PlayerApi getSessionInfo();

    String getAudioTracks();

    int getBufferPercentage();

    int getCurrentAudioTrack();

    float getCurrentPositionJS();

    float getDurationJS();

    float getPositionJS();

    String getProviderId();

    String getQualityLevels();

    int getTickInterval();

    String getWebTickData();

    /**
     * JsPlayerBridge implements this and every other void method by posting to its handler, so
     * players it wraps receive those calls on that thread.
     */
    void init(String sourceName, String sourceId, int quality);

    boolean isAudioFile();

    void load();

    void mute(boolean muteState);

    void pause();

    void play();

    void seek(float seconds);

    void setCurrentAudioTrack(int index);

    void setCurrentQuality(int index);

    void setPlaybackRate(float playbackRate);

    void setProviderId(String providerId);

    /**
     * AbstractWebPlayer uses only url and mimeType; the remaining arguments are passed through
     * unchanged for implementations to use.
     */
    void setSource(String url, String mimeType, String drmInfo, float volume, boolean autoplay, float inset);

    void setSubtitlesTrack(int index);

    void stop();

    boolean supports(String jsonConfig);

    void volume(float level);
}
