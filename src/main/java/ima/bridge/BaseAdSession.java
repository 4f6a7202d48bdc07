package ima.bridge;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.Map;

import app.analytics.BaseAdAnalytics;
import app.player2.PlayerScriptCommands;

/**
 * The client-side ads' reporter: BaseAdAnalytics under the names this side uses (source, client
 * and progress for the tag, client and content progress; buildPayload and getAdPosition for the
 * payload and the position), so that each report goes through the session's overrides.
 */
public abstract class BaseAdSession extends BaseAdAnalytics {
    public String source = "";
    public String client = "";
    public VideoProgressUpdate progress;

    public BaseAdSession(PlayerScriptCommands commands) {
        super(commands);
    }

    public String buildPayload(@Nullable Ad ad, @Nullable Map<String, String> map) {
        adTag = source;
        adClient = client;
        contentProgress = progress;
        return super.getEventName(ad, map);
    }

    @Override
    public final String getEventName(@Nullable Ad ad, @Nullable Map<String, String> additionalData) {
        return buildPayload(ad, additionalData);
    }

    public abstract String getAdPosition(AdPodInfo adPodInfo);

    @Override
    public final String getPodPosition(AdPodInfo adPodInfo) {
        return getAdPosition(adPodInfo);
    }

    /**
     * The ad has started: its impression, then its play.
     */
    public void handleAd(Ad ad) {
        reportAdImpression(ad);
        reportAdPlay(ad);
    }

    public void handleAdError(AdErrorEvent adErrorEvent) {
        reportAdError(adErrorEvent);
    }
}
