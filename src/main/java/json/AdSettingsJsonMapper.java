/*
 * Reads and writes ad schedule settings as JSON, filling an AdSchedule.AdScheduleBuilder field by
 * field. A key that is absent leaves its field null, and adSettingsToJson omits null fields, so
 * absent keys stay absent after a round trip.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

import ads.schedule.AdSchedule;

public class AdSettingsJsonMapper {

  public AdSchedule parseAdSettings(final JSONObject json) throws JSONException {
    if (json == null) {
      return null;
    }
    final AdSchedule.AdScheduleBuilder adSettingsBuilder = new AdSchedule.AdScheduleBuilder();
    adSettingsBuilder.startOn = json.has("startOn") ? json.getInt("startOn") : null;
    // Frequency is taken only when the stored value is already an Integer: a string such as "3" or
    // a decimal leaves it null. startOn and timeBetweenAds go through getInt instead.
    adSettingsBuilder.frequency = json.has("frequency") && json.get("frequency") instanceof Integer
        ? json.getInt("frequency") : null;
    adSettingsBuilder.timeBetweenAds = json.has("timeBetweenAds") ? json.getInt("timeBetweenAds") : null;
    adSettingsBuilder.startOnSeek =json.has("startOnSeek") ? json.getString("startOnSeek") : null;
    return new AdSchedule(adSettingsBuilder, (byte) 0);
  }

  public JSONObject adSettingsToJson(final AdSchedule schedule) {
    if (schedule == null) {
      return null;
    }
    final JSONObject json = new JSONObject();
    try {
      json.putOpt("startOn", schedule.startOn);
      json.putOpt("frequency", schedule.frequency);
      json.putOpt("timeBetweenAds", schedule.timeBetweenAds);
      json.putOpt("startOnSeek", schedule.startOnSeek);
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
}
