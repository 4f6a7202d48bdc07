/*
 * Specializes the shared ad analytics for IMA DAI. Every event name is tagged with the IMA_DAI
 * client, and ad pods are classified by their time offset against the stream duration.
 */
package app.ads2;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;

import app.analytics.BaseAdAnalytics;
import app.player2.PlayerScriptCommands;

import java.util.Locale;
import java.util.Map;

public final class ImaAnalytics extends BaseAdAnalytics {
    public boolean enabled = true;

    public ImaAnalytics(PlayerScriptCommands commands) {
        super(commands);
        this.adTag = "";
    }

    @Override
    public final String getEventName(@Nullable Ad ad, @Nullable Map<String, String> additionalData) {
        this.adClient = "IMA_DAI";
        return super.getEventName(ad, additionalData);
    }

    @Override
    public final String getPodPosition(AdPodInfo adPodInfo) {
        double timeOffset = adPodInfo.getTimeOffset();
        // Offset 0 gives pre. Offset -1, or an offset plus max duration that reaches the content
        // duration, gives post: 600 plus 30 against 620 seconds is post. contentProgress must be
        // set first.
        return (timeOffset == 0.0d ? "PRE" : (adPodInfo.getMaxDuration() + timeOffset >= this.contentProgress.getDuration() || timeOffset == -1.0d) ? "POST" : "MID").toLowerCase(Locale.US);
    }
}
