/*
 * Converts ad entries between org.json objects and AdItem values assembled through
 * AdItem.AdItemBuilder. parseAds walks an array and hands each object to parseAd. parseAd reads
 * tags through parseTags, then the offset, skip offset, type and custom parameters, and builds the
 * item. toJson and toJsonArray write the same keys back. Type names are upper-cased on read and
 * lower-cased on write, so the casing of "type" in the input does not matter.
 */
package json;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import admodel.AdItem;
import enums.EnumConversions;

public class AdJsonMapper {

  /**
   * Accepts "tag" either as a JSON array of strings, which replaces the builder's tag list, or as
   * a single value handed to setTag. When the key is absent, setTag receives optString's default.
   */
  public static void parseTags(final JSONObject jsonItem, final AdItem.AdItemBuilder item)
      throws JSONException {
    final JSONArray tags = jsonItem.optJSONArray("tag");
    if (tags != null) {
      final ArrayList<String> tagList = new ArrayList<>();
      for (int idx = 0; idx < tags.length(); ++idx) {
        tagList.add(tags.getString(idx));
      }
      item.tags = tagList;
    } else {
      item.setTag(jsonItem.optString("tag"));
    }
  }

  public List<AdItem> parseAds(final JSONArray ads) throws JSONException {
    final List<AdItem> list = new ArrayList<>();
    // A non-object element makes getJSONObject throw, so one bad entry aborts the whole list
    // rather than being skipped.
    for (int idx = 0; idx < ads.length(); ++idx) {
      list.add(parseAd(ads.getJSONObject(idx)));
    }
    return list;
  }

  public AdItem parseAd(final JSONObject jsonItem) throws JSONException {
    if (jsonItem == null) {
      return null;
    }
    final AdItem.AdItemBuilder builder = new AdItem.AdItemBuilder();
    // Tags may sit in a nested "ad" object. When that object exists only the tags come from it;
    // offset, skipoffset, type and custParams are still read from the outer object.
    if (jsonItem.has("ad")) {
      parseTags(jsonItem.getJSONObject("ad"), builder);
    } else {
      parseTags(jsonItem, builder);
    }
    builder.offset = jsonItem.optString("offset", null);
    // Stays null when absent; getInt throws if the value is present but not numeric.
    builder.skipOffset =
        jsonItem.has("skipoffset") ? jsonItem.getInt("skipoffset") : null;
    // The default type 1 is kept when "type" is missing or empty, or when the name lookup throws,
    // in which case the failure is only logged. Upper-casing with Locale.US makes the match
    // independent of input case and device locale.
    int type = 1;
    String typeTemp = jsonItem.optString("type");
    if (!typeTemp.isEmpty()) {
      try {
        type = EnumConversions.adTypeFromName(typeTemp.toUpperCase(Locale.US));
      } catch (Exception e) {
        Log.e("ADTYPE ERROR", e.getMessage() != null? e.getMessage() : e.toString());
      }
    }
    builder.type = type;
    if (jsonItem.has("custParams")) {
      final JSONObject jsonParam = jsonItem.getJSONObject("custParams");
      final JSONArray arrayParam = jsonParam.names();
      if (arrayParam != null) {
        final Map<String, String> custParams = new HashMap<>();
        for (int idx = 0; idx < arrayParam.length(); ++idx) {
          final String key = arrayParam.getString(idx);
          // Values are stored in their string form, so a number 5 becomes "5". An empty object has
          // no names and leaves customParams unset.
          custParams.put(key, jsonParam.getString(key));
        }
        builder.customParams = custParams;
      }
    }
    return builder.build();
  }

  public JSONObject toJson(final AdItem ad) {
    if (ad == null) {
      return null;
    }
    final JSONObject json = new JSONObject();
    try {
      if (ad.tags != null) {
        // Any count other than one is written as an array. A single tag is written as a plain
        // string, which parseTags also accepts.
        if (ad.tags.size() != 1) {
          final JSONArray tagsJson = new JSONArray();
          for (String tag : ad.tags) {
            tagsJson.put(tag);
          }
          json.putOpt("tag", tagsJson);
        } else {
          json.putOpt("tag", ad.tags.get(0));
        }
      }
      json.putOpt("offset", ad.getOffset());
      json.putOpt("skipoffset", ad.skipOffset);
      // The stored type is written as its lower-cased name, which parseAd upper-cases again on
      // read.
      json.putOpt("type", EnumConversions.adTypeName(ad.type).toLowerCase(Locale.US));
      if (ad.customParams != null) {
        final JSONObject paramsJson = new JSONObject();
        for (final String key : ad.customParams.keySet()) {
          // putOpt skips null values, so a parameter mapped to null is left out of "custParams".
          paramsJson.putOpt(key, ad.customParams.get(key));
        }
        json.putOpt("custParams", paramsJson);
      }
    } catch (final JSONException e) {
      // A JSON failure is printed, and the partly filled object is still returned.
      e.printStackTrace();
    }
    return json;
  }

  public JSONArray toJsonArray(final List<AdItem> ads) {
    if (ads == null) {
      return null;
    }
    final JSONArray array = new JSONArray();
    for (final AdItem ad : ads) {
      // A null element becomes a JSON null in the array, because toJson returns null for it.
      array.put(toJson(ad));
    }
    return array;
  }
}
