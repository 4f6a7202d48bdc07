/*
 * Converts caption track entries between JSON and Caption objects built through
 * Caption.SubtitleBuilder. On read, kinds are matched by name against the EnumNames kind list; on
 * write, they are emitted as lower-cased names. Both list methods map a null input to null.
 */
package json;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tracks.Caption;

public class TextTrackJsonMapper {
  public List<Caption> parseTextTracks(final JSONArray json) {
    final List<Caption> tracks;
    if (json != null) {
      tracks = new ArrayList<>();
      for (int i = 0; i < json.length(); i++) {
        try {
          // An element that is not an object, or that fails to parse, is printed and skipped, so
          // the result can be shorter than the input array.
          tracks.add(parseTextTrack(json.getJSONObject(i)));
        } catch (final JSONException e) {
          e.printStackTrace();
        }
      }
    } else {
      tracks = null;
    }
    return tracks;
  }

  public JSONArray textTracksToJson(final List<Caption> tracks) {
    if (tracks == null) return null;
    final JSONArray array = new JSONArray();
    for (final Caption track : tracks) {
      array.put(textTrackToJson(track));
    }
    return array;
  }

  public Caption parseTextTrack(final JSONObject json) throws JSONException {
    // The file reference is read from "id" when present, otherwise from "file"; the writer always
    // uses "file".
    final String file = json.optString("id", null) != null?
        json.optString("id", null) :
        json.optString("file", null);
    // kind stays 0 when the key is absent or when its upper-cased name matches none of
    // textTrackKinds(). The loop stops at the first match.
    int kind = 0;
    if (json.has("kind")) {
      final String newKind = json.getString("kind").toUpperCase(Locale.US);
      for (int k : android.support.v4.media.EnumNames.textTrackKinds()) {
        if (android.support.v4.media.EnumNames.textTrackKindName(k).equals(newKind)) {
          kind = android.support.v4.media.EnumNames.textTrackKindOf(newKind);
          break;
        }
      }
    }
    final String label = json.optString("label", null);
    final boolean defaultT = json.optBoolean("default", false);
    final Caption.SubtitleBuilder builder = new Caption.SubtitleBuilder();
    builder.file = file;
    builder.kind = kind;
    builder.label = label;
    builder.setDefault(defaultT);
    return new Caption(builder);
  }

  public JSONObject textTrackToJson(final Caption track) {
    final JSONObject json = new JSONObject();
    try {
      json.putOpt("file", track.file);
      // The kind is looked up by name and lower-cased, and parseTextTrack upper-cases it again
      // before matching.
      json.putOpt("kind",
              android.support.v4.media.EnumNames.textTrackKindName(track.getKind()).toLowerCase(Locale.US));
      json.putOpt("label", track.label);
      json.putOpt("default", track.isDefault());
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
}
