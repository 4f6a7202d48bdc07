/*
 * Parses and writes several JSON list kinds, with the constructor's type code choosing the element
 * mapper: audio tracks, cues, or annotations that may carry an embedded break. parseList
 * dispatches on that code, while the single-object parsers each map one object. toJsonArray writes
 * audio tracks for TYPE_AUDIO and cues for any other code. JSON failures in the audio and cue
 * branches leave parseList unchecked, through sneakyThrow.
 */
package json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import admodel.Annotation;
import creative.Creative;
import app.ads.event.Marker;
import app.media.AudioTrack;
import playlist.Source;

@SuppressWarnings("rawtypes")
public class TypedJsonMapper {

  public static final int TYPE_CUE = 2;
  static final int TYPE_AUDIO = 1;
  public static final int TYPE_ANNOTATION = 3;

  /**
   * Fixed at construction. Both list methods switch on it, and when parsing, any value other than
   * TYPE_AUDIO or TYPE_CUE selects the annotation branch.
   */
  private final int type;

  public TypedJsonMapper(final int type) {
    this.type = type;
  }

  @SuppressWarnings("unchecked")
  public List parseList(final JSONArray json) {
    try {
      switch (type) {
        case TYPE_AUDIO:
          if (json == null) return null;
          final List<AudioTrack> tracks = new ArrayList<>();
          // One bad audio or cue element aborts the whole list, since its JSONException reaches
          // the outer catch.
          for (int i = 0; i < json.length(); i++) {
            tracks.add(parseAudioTrack(json.getJSONObject(i)));
          }
          return tracks;
        case TYPE_CUE:
          if (json == null) return null;
          final List<Source> cues = new ArrayList<>();
          for (int i = 0; i < json.length(); i++) {
            cues.add(parseCue(json.getJSONObject(i)));
          }
          return cues;
        // Each annotation element is parsed on its own: a failure is printed and that element is
        // skipped, so later elements still load.
        default:
          if (json == null) return null;
          final List<Annotation> annotations = new ArrayList<>();
          for (int i = 0; i < json.length(); i++) {
            try {
              final JSONObject jann = json.getJSONObject(i);
              final Creative ad;
              // This local is the annotation's own "type" string, and it hides the mapper's type
              // field inside the loop.
              final String type = jann.optString("type", null);
              final String offset = jann.optString("offset", null);
              if (jann.has("vmap")) {
                final TypedJsonMapper vmapMapper = new TypedJsonMapper(TYPE_ANNOTATION);
                // "vmap" holds a JSON document as a string, so it is parsed into a new JSONObject
                // before parseBreak. Without the key the annotation has no break.
                ad = vmapMapper.parseBreak(new JSONObject(jann.getString("vmap")));
              } else {
                ad = null;
              }
              annotations.add(new Annotation(type, offset, ad));
            } catch (final JSONException e) {
              e.printStackTrace();
            }
          }
          return annotations;
      }
    } catch (final JSONException e) {
      // Rethrows the original JSONException unchanged; the throw statement tells the compiler this
      // path never returns.
      throw sneakyThrow(e);
    }
  }

  public AudioTrack parseAudioTrack(final JSONObject json) throws JSONException {
    if (json == null) {
      return null;
    }
    final String name = json.optString("name");
    final String lang = json.optString("language");
    final String groupid = json.optString("groupid");
    final boolean defaultT = json.optBoolean("defaulttrack", false);
    final boolean autoselectT = json.optBoolean("autoselect", false);
    return new AudioTrack(name, lang, groupid, defaultT, autoselectT);
  }

  public Source parseCue(final JSONObject json) throws JSONException {
    if (json == null) {
      return null;
    }
    final int id = json.getInt("id");
    final double startTime = json.getDouble("startTime");
    // endTime is optional and optDouble yields NaN when it is missing, while "id" and "startTime"
    // are required and throw.
    final double endTime = json.optDouble("endTime");
    return new Source(id, startTime, endTime);
  }

  public Creative parseBreak(final JSONObject json) throws JSONException {
    final String data = json.optString("id", null);
    // "breakid" and "timeoffset" are required; "id" may be null, and the boxed item is null when
    // its key is absent.
    final Integer adId = json.has("item")? json.getInt("item") : null;
    final String breakId = json.getString("breakid");
    final String timeOffSet = json.getString("timeoffset");
    return new Creative(data, adId, breakId, timeOffSet);
  }

  public Marker parseAdBreak(final JSONObject json) throws JSONException {
    int id = -1;
    String breakId = "";
    final List<String> tags = new ArrayList<>();
    String offset = "";
    // Fields are read in the order item, breakid, tags, offset, and the first failure skips the
    // rest, which keep their defaults. For example, with "offset" missing, id and breakId are set,
    // but tags stays empty even when "tags" was present, because the loop runs only after offset
    // is read.
    try {
      id = json.getInt("item");
      breakId = json.getString("breakid");
      final JSONArray tagsString = json.getJSONArray("tags");
      offset = json.getString("offset");
      for (int i = 0; i < tagsString.length(); i++) {
        tags.add(tagsString.getString(i));
      }
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    return new Marker(id, breakId, tags, offset);
  }

  public JSONObject audioTrackToJson(final AudioTrack track) {
    if (track == null) {
      return null;
    }
    final JSONObject json = new JSONObject();
    try {
      json.putOpt("name", track.name);
      json.putOpt("language", track.language);
      json.putOpt("groupid", track.groupId);
      json.putOpt("defaulttrack", track.defaultTrack);
      json.putOpt("autoselect", track.autoSelect);
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

  public JSONObject cueToJson(final Source track) {
    if (track == null) {
      return null;
    }
    final JSONObject json = new JSONObject();
    try {
      json.putOpt("startTime", track.startTime);
      json.putOpt("id", track.id);
      json.putOpt("endTime", track.endTime);
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

  @SuppressWarnings("unchecked")
  public JSONArray toJsonArray(final List list) {
    switch (type) {
      case TYPE_AUDIO:
        if (list == null) return null;
        final JSONArray tracks = new JSONArray();
        for (final AudioTrack track : (List<AudioTrack>) list) {
          tracks.put(audioTrackToJson(track));
        }
        return tracks;
      // Every code except TYPE_AUDIO writes its elements through cueToJson.
      default:
        if (list == null) return null;
        final JSONArray cues = new JSONArray();
        for (final Source cue : (List<Source>) list) {
          cues.put(cueToJson(cue));
        }
        return cues;
    }
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site and the cast is erased, so the checked
    // exception leaves as is without a throws clause.
    throw (T) thrown;
  }
}
