package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import player.quality.QualityLevel;

/**
 * Reads a quality level as the web player sends it (absent numbers stay -1), and writes the
 * levels the native player lists for it.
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

    public final JSONArray toJson(List<QualityLevel> levels) {
        JSONArray array = new JSONArray();
        for (QualityLevel level : levels) {
            JSONObject json = new JSONObject();
            try {
                json.put("label", level.getDisplayLabel());
                json.put("bitrate", level.bitrate);
                json.put("width", level.width);
                json.put("height", level.height);
                json.put("index", level.index);
                json.put("playlistPosition", level.playlistPosition);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(json);
        }
        return array;
    }
}
