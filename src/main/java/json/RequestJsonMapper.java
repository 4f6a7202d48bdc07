/*
 * Maps request-side data to and from JSON. Companion ads become ItemHolder values, ad settings map
 * to and from AdParams, and AppInfo plus the device model become a JSON payload. createDefault
 * wires the stream request, track, text track, cue and ad mappers into a JsonMappers bundle. Each
 * writer catches JSONException, prints it and returns whatever it had filled by then.
 */
package json;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdParams;
import enums.EnumConversions;
import app.media2.MediaUtils;
import metrics.AppInfo;
import app.player.ItemHolder;

/** JSON mapper. */
public class RequestJsonMapper {

  /**
   * Missing click, resource, height and width fall back to the optString and optInt defaults. Any
   * JSONException, such as "creativeview" not being an array, yields null instead of propagating.
   */
  public static ItemHolder parseCompanionAd(final JSONObject jsonAd) throws JSONException {
    try {
      final String clickUrl = jsonAd.optString("click");
      final String resourceUrl = jsonAd.optString("resource");
      final String resourceTypeStr = jsonAd.optString("type");
      int resourceType = 3;
      try {
        // The name is upper-cased with Locale.US, so the lookup ignores input casing.
        resourceType =
            EnumConversions.resourceTypeFromName(resourceTypeStr.toUpperCase(Locale.US));
      } catch (final IllegalArgumentException ex) {
        // Unrecognized types keep the default resource type.
      }
      final List<String> creativeViews;
      if (jsonAd.has("creativeview")) {
        creativeViews = new ArrayList<>();
        final JSONArray cview = jsonAd.getJSONArray("creativeview");
        for (int idx = 0; idx < cview.length(); ++idx) {
          creativeViews.add(cview.getString(idx));
        }
      } else {
        // Without the key this is an immutable empty list, so callers must not add to it.
        creativeViews = Collections.emptyList();
      }
      return new ItemHolder(clickUrl, jsonAd.optInt("height"),
              jsonAd.optInt("width"), resourceUrl,
              resourceType, creativeViews);
    } catch (final JSONException ex) {
      return null;
    }
  }

  /**
   * The cue mapper is a TypedJsonMapper fixed to TYPE_CUE. The metrics collector comes from
   * MediaUtils, and the remaining collaborators are fresh default instances.
   */
  public static JsonMappers createDefault() {
    return new JsonMappers(
        new ThreadPolicy(new StreamRequestJsonMapper(),
            new TrackJsonMapper(),
            new TextTrackJsonMapper(),
            new TypedJsonMapper(TypedJsonMapper.TYPE_CUE),
            new AdJsonMapper()),
        new ErrorSubscriber(),
        MediaUtils.createMetricsCollector(),
        new MapperSettings());
  }

  public AdParams parseSettings(final JSONObject json) throws JSONException {
    if (json == null) {
      return null;
    }
    // Absent keys fall back as follows: strings to null, maxRedirects to 0, and the three flags to
    // false. The argument order must match the AdParams constructor.
    return new AdParams(json.optString("sessionId", null),
        json.optString("ppid", null),
        json.optInt("maxRedirects", 0),
        json.optString("language", null),
        json.optBoolean("doesRestrictToCustomPlayer", false),
        json.optString("playerType", null),
        json.optString("playerVersion", null),
        json.optBoolean("autoPlayAdBreaks", false),
        json.optBoolean("isDebugMode", false));
  }

  /**
   * Writes the same keys parseSettings reads, mapping debugMode to "isDebugMode" and
   * restrictToCustomPlayer to "doesRestrictToCustomPlayer". putOpt drops null strings, which
   * parseSettings then reads back as null.
   */
  public JSONObject settingsToJson(final AdParams settings) {
    final JSONObject json = new JSONObject();
    try {
      json.putOpt("autoPlayAdBreaks", settings.autoPlayAdBreaks);
      json.putOpt("language", settings.language);
      json.putOpt("maxRedirects", settings.maxRedirects);
      json.putOpt("playerType", settings.playerType);
      json.putOpt("playerVersion", settings.playerVersion);
      json.putOpt("ppid", settings.ppid);
      json.putOpt("sessionId", settings.sessionId);
      json.putOpt("isDebugMode", settings.debugMode);
      json.putOpt("doesRestrictToCustomPlayer", settings.restrictToCustomPlayer);
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

  public JSONObject appInfoToJson(final AppInfo appInfo) {
    final JSONObject json = new JSONObject();
    try {
      // put with a null value removes the key, so null app fields are left out of the payload.
      json.put("applicationname", appInfo.applicationName);
      json.put("bundleId", (appInfo.bundleId));
      json.put("iossdkversion", (appInfo.iosSdkVersion));
      // The device model comes from the platform's Build.MODEL, not from appInfo.
      json.put("deviceModel", (Build.MODEL));
      json.put("sdkplatform", (appInfo.sdkPlatform));
      // Boolean flags are sent as 1 or 0, while hardwareacceleration is written as its own value.
      json.put("texttospeech", appInfo.textToSpeech? 1 : 0);
      json.put("systemcaptions", appInfo.systemCaptions? 1 : 0);
      json.put("hardwareacceleration", appInfo.hardwareAcceleration);
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
}
