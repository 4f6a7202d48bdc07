package app.ima;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import app.ads.AdParams;

/**
 * Turns the advertising config's IMA parameters into the SDK's settings; no parameters give no
 * settings, so the SDK's defaults apply.
 */
public final class ImaSettingsHelper {
    public static ImaSdkSettings createSettings(ImaSdkFactory factory, AdParams params) {
        if (params == null) {
            return null;
        }
        ImaSdkSettings settings = factory.createImaSdkSettings();
        settings.setLanguage(params.language);
        settings.setPpid(params.ppid);
        settings.setSessionId(params.sessionId);
        settings.setMaxRedirects(params.maxRedirects);
        settings.setPlayerType(params.playerType);
        settings.setPlayerVersion(params.playerVersion);
        settings.setAutoPlayAdBreaks(params.autoPlayAdBreaks);
        settings.setDebugMode(params.debugMode);
        return settings;
    }
}
