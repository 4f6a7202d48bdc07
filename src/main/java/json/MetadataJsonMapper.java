package json;

import org.json.JSONException;
import org.json.JSONObject;

import timing.Timing;

/**
 * Writes the formats in use for the page's "metadata" event, under the keys MetadataParser reads;
 * unset numbers (-1) and null texts are left out.
 */
public final class MetadataJsonMapper {
    public final JSONObject toJson(Timing timing) {
        JSONObject json = new JSONObject();
        try {
            putIfSet(json, "videoBitrate", timing.videoBitrate);
            if (timing.frameRate != -1) {
                json.put("frameRate", timing.frameRate);
            }
            putIfSet(json, "width", timing.width);
            putIfSet(json, "height", timing.height);
            json.putOpt("videoTrackId", timing.videoTrackId);
            json.putOpt("videoMimeType", timing.videoMimeType);
            putIfSet(json, "channelCount", timing.channelCount);
            putIfSet(json, "sampleRate", timing.sampleRate);
            putIfSet(json, "audioBitrate", timing.audioBitrate);
            json.putOpt("language", timing.language);
            json.putOpt("audioMimeType", timing.audioMimeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    private static void putIfSet(JSONObject json, String key, int value) throws JSONException {
        if (value != -1) {
            json.put(key, value);
        }
    }
}
