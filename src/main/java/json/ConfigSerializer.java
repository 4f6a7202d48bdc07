package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.ViewHost;

/**
 * Writes the player's config as the web player's setup JSON: the playlist with the item to start
 * at, mute, stretching, the playback rates, the related feed and the advertising.
 */
public final class ConfigSerializer {
    public final ThreadPolicy playlistMapper;
    public final MetricsCollector advertisingMapper;

    public ConfigSerializer(ThreadPolicy playlistMapper, MetricsCollector advertisingMapper) {
        this.playlistMapper = playlistMapper;
        this.advertisingMapper = advertisingMapper;
    }

    public JSONObject serialize(ViewHost config) {
        JSONObject json = new JSONObject();
        try {
            json.put("playlist", playlistMapper.serializeItems(config.playlistItems));
            json.putOpt("playlistIndex", config.playlistIndex);
            json.put("mute", config.isMuted());
            json.putOpt("stretching", config.stretching);
            JSONArray rates = new JSONArray();
            for (double rate : config.rates != null ? config.rates : ViewHost.DEFAULT_RATES) {
                rates.put(rate);
            }
            json.put("playbackRates", rates);
            if (config.relatedConfig != null) {
                json.put("related", new JSONObject().putOpt("file", config.relatedConfig.url)
                        .putOpt("oncomplete", config.relatedConfig.mode)
                        .putOpt("autoplaytimer", config.relatedConfig.getCountdown()));
            }
            if (config.schedule != null) {
                json.put("advertising", advertisingMapper.toJson(config.schedule));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
