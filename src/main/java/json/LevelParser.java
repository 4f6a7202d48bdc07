package json;

import org.json.JSONObject;

import player.quality.QualityLevel;

/**
 * Reads a quality level as the web player sends it; absent numbers stay -1.
 */
public final class LevelParser {
    public final QualityLevel parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        QualityLevel.Builder builder = new QualityLevel.Builder();
        builder.label = json.optString("label", null);
        builder.bitrate = json.optInt("bitrate", -1);
        builder.width = json.optInt("width", -1);
        builder.height = json.optInt("height", -1);
        builder.index = json.optInt("index", -1);
        builder.playlistPosition = json.optInt("playlistPosition", -1);
        return builder.build();
    }
}
