package app.analytics;

import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdPodInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.player2.PlayerScriptCommands;

/**
 * Reports an ad's life to the page: builds the JSON payload of an ad event (the client, the ad
 * tag, the ad's id, position in the content, duration and skip offset, and any extra data) and
 * fires the event with playerInstance.trigger.
 */
public abstract class BaseAdAnalytics {
    public final PlayerScriptCommands commands;
    public String adTag = "";
    public String adClient = "";
    public VideoProgressUpdate contentProgress;

    public BaseAdAnalytics(PlayerScriptCommands commands) {
        this.commands = commands;
    }

    public String getEventName(@Nullable Ad ad, @Nullable Map<String, String> additionalData) {
        JSONObject json = new JSONObject();
        try {
            json.put("client", adClient);
            json.put("tag", adTag);
            if (ad != null) {
                json.put("id", ad.getAdId());
                json.put("adposition", getPodPosition(ad.getAdPodInfo()));
                json.put("duration", ad.getDuration());
                json.put("skipoffset", ad.getSkipTimeOffset());
            }
            if (additionalData != null) {
                for (Map.Entry<String, String> entry : additionalData.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public abstract String getPodPosition(AdPodInfo adPodInfo);

    public void reportAdImpression(Ad ad) {
        trigger("adImpression", getEventName(ad, null));
    }

    public void reportAdPlay(Ad ad) {
        trigger("adPlay", getEventName(ad, null));
    }

    public void reportAdPause(Ad ad) {
        trigger("adPause", getEventName(ad, null));
    }

    public void reportAdTime(double position, double duration) {
        trigger("adTime", getEventName(null, Map.of("position", String.valueOf(position), "duration", String.valueOf(duration))));
    }

    public void reportAdError(AdErrorEvent event) {
        trigger("adError", getEventName(null, Map.of("message", String.valueOf(event.getError().getMessage()),
                "code", event.getError().getErrorCode().name())));
    }

    private void trigger(String event, String payload) {
        commands.jsExecutor.evaluate(String.format("playerInstance.%s", String.format("trigger('%s', %s);", event, payload)), true, true);
    }
}
