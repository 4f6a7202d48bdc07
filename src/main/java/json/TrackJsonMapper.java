/*
 * Converts playlist source entries between JSON and PlaylistSource. Reading requires "file",
 * derives the stream kind from a MIME "type" or from the file URL, and copies optional HTTP
 * headers. Writing emits the lower-cased kind name and omits it when the kind is 0.
 */
package json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.media2.MediaUtils;
import playlist.PlaylistSource;

public class TrackJsonMapper {
  public PlaylistSource parseTrack(final JSONObject json) throws JSONException {
    // getString throws when "file" is missing, so an entry without a file fails the whole parse.
    final String file = json.getString("file");
    final String label = json.optString("label", null);
    boolean defaultT = json.optBoolean("default", false);
    int kind;
    if (json.has("type")) {
      // The MIME type is upper-cased with Locale.US before lookup, so its case in the input does
      // not matter.
      kind = MediaUtils.getStreamTypeForMime(json
          .getString("type").toUpperCase(Locale.US));
      if (kind == 0) {
        // Fall back to detecting the type from the file URL.
        kind = MediaUtils.getStreamTypeFromUrl(file);
      }
    } else {
      kind = MediaUtils.getStreamTypeFromUrl(file);
    }

    final Map<String, String> httpHeaders;
    if (json.has("httpheaders")) {
      httpHeaders = new HashMap<>();
      final JSONObject httpHeadersJson = json.getJSONObject("httpheaders");
      final Iterator<String> it = httpHeadersJson.keys();
      while (it.hasNext()) {
        final String key = it.next();
        // Header values are stored in their string form, so a number is stored as its text.
        httpHeaders.put(key, httpHeadersJson.getString(key));
      }
    } else {
      httpHeaders = null;
    }
    final PlaylistSource.Builder builder = new PlaylistSource.Builder();
    builder.file = file;
    builder.label = label;
    builder.isDefault = defaultT;
    builder.kind = kind;
    builder.httpHeaders = httpHeaders;
    return new PlaylistSource(builder, (byte) 0);
  }

  public JSONObject trackToJson(final PlaylistSource source) {
    final JSONObject json = new JSONObject();
    try {
      json.putOpt("file", source.file);
      json.putOpt("label", source.label);
      json.put("default", source.isDefault);
      json.putOpt("type", source.kind != 0 ?
          android.support.v4.media.StringHelpers.streamTypeName(source.kind).toLowerCase(Locale.US) :
          null);
      if (source.httpHeaders != null) {
        json.put("httpheaders", new JSONObject(source.httpHeaders));
      } else {
        // put with a null value removes the key, so a source without headers carries no
        // "httpheaders" entry, and parseTrack reads it back as null.
        json.put("httpheaders", null);
      }
    } catch (final JSONException e) {
      e.printStackTrace();
    }
    return json;
  }
}
