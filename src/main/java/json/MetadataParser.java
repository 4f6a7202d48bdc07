package json;

import org.json.JSONObject;

import timing.Timing;

/**
 * Reads the media metadata of a "meta" event; absent numbers stay -1.
 */
public final class MetadataParser {
    public final Timing parse(JSONObject json) {
        Timing.Builder builder = new Timing.Builder();
        builder.videoBitrate = json.optInt("videoBitrate", -1);
        builder.frameRate = json.optDouble("frameRate", -1);
        builder.width = json.optInt("width", -1);
        builder.height = json.optInt("height", -1);
        builder.videoTrackId = json.optString("videoTrackId", null);
        builder.videoMimeType = json.optString("videoMimeType", null);
        builder.channelCount = json.optInt("channelCount", -1);
        builder.sampleRate = json.optInt("sampleRate", -1);
        builder.audioBitrate = json.optInt("audioBitrate", -1);
        builder.language = json.optString("language", null);
        builder.audioMimeType = json.optString("audioMimeType", null);
        return builder.build();
    }
}
