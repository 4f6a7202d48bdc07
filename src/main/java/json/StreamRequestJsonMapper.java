/*
 * Converts stream request descriptions between JSON and StreamRequest. parseStreamRequest picks a
 * constructor according to which identifiers are present, then attaches any ad tag parameters.
 * streamRequestToJson writes the same keys back and omits null fields.
 */
package json;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.stream.request.StreamRequest;

public class StreamRequestJsonMapper {
  public StreamRequest parseStreamRequest(final JSONObject json) throws JSONException {
    final String videoId = json.optString("videoId", null);
    final String cmsid = json.optString("cmsId", null);
    final String assetKey = json.optString("assetKey", null);
    final String apiKey = json.optString("apiKey", null);
    // A present "streamType" is upper-cased and passed to valueOf, which throws
    // IllegalArgumentException for names StreamFormat lacks; for example, "hls" becomes HLS. Only
    // an absent key yields HLS by default.
    final StreamRequest.StreamFormat format = json.optString("streamType", null) != null?
        StreamRequest.StreamFormat.valueOf(json
            .optString("streamType", StreamRequest.StreamFormat.HLS.name())
            .toUpperCase(Locale.US)) :
        StreamRequest.StreamFormat.HLS;

    final Map<String, String> adTagParams;
    if (json.has("adTagParameters")) {
      final JSONObject adTagParameters = json.getJSONObject("adTagParameters");
      adTagParams = new HashMap<>();
      final JSONArray names = adTagParameters.names();
      // An empty object has no names
      if (names != null) {
        for (int i = 0; i < names.length(); i++) {
          final String key = names.getString(i);
          // Values are stored in their string form, so a number 10 becomes "10".
          adTagParams.put(key, adTagParameters.getString(key));
        }
      }
    } else {
      // An absent "adTagParameters" stays null, while an empty object gives an empty map, so
      // callers can tell the two cases apart.
      adTagParams = null;
    }
    // An asset key takes precedence: with assetKey, videoId and cmsId all set, the asset-key
    // constructor is used and the video ids are ignored. videoId also needs cmsId, and if neither
    // form is complete the method returns null.
    if (assetKey != null) {
      final StreamRequest request = new StreamRequest(assetKey, format, apiKey);
      request.adTagParameters = adTagParams;
      return request;
    } else if (videoId != null && cmsid != null) {
      final StreamRequest request = new StreamRequest(videoId, cmsid, format, apiKey);
      request.adTagParameters = adTagParams;
      return request;
    }
    return null;
  }

  public JSONObject streamRequestToJson(final StreamRequest request) {
    final JSONObject json = new JSONObject();
    try {
      json.putOpt("videoId", request.videoId);
      json.putOpt("cmsId", request.cmsId);
      json.putOpt("assetKey", request.assetKey);
      json.putOpt("apiKey", request.apiKey);
      json.putOpt("streamType", request.streamType);
      if (request.adTagParameters != null) {
        final JSONObject adTagParameters = new JSONObject();
        for (final String key : request.adTagParameters.keySet()) {
          adTagParameters.put(key, request.adTagParameters.get(key));
        }
        json.put("adTagParameters", adTagParameters);
      }
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
}
