package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import playlist.PlaylistItem;
import playlist.PlaylistSource;

/**
 * Reads a playlist item as the page sends it: file, title, mediaid, its sources (TrackJsonMapper)
 * and text tracks (TextTrackJsonMapper).
 */
public final class ThreadPolicy {
    public final StreamRequestJsonMapper streamRequestMapper;
    public final TrackJsonMapper trackMapper;
    public final TextTrackJsonMapper textTrackMapper;
    public final TypedJsonMapper typedMapper;
    public final AdJsonMapper adMapper;

    public ThreadPolicy(StreamRequestJsonMapper streamRequestMapper, TrackJsonMapper trackMapper,
                        TextTrackJsonMapper textTrackMapper, TypedJsonMapper typedMapper, AdJsonMapper adMapper) {
        this.streamRequestMapper = streamRequestMapper;
        this.trackMapper = trackMapper;
        this.textTrackMapper = textTrackMapper;
        this.typedMapper = typedMapper;
        this.adMapper = adMapper;
    }

    public final PlaylistItem parse(String json) throws JSONException {
        return parse(new JSONObject(json));
    }

    public final PlaylistItem parse(JSONObject json) throws JSONException {
        PlaylistItem.Builder builder = new PlaylistItem.Builder();
        builder.file = json.optString("file", null);
        builder.title = json.optString("title", null);
        builder.mediaId = json.optString("mediaid", null);
        JSONArray sources = json.optJSONArray("sources");
        if (sources != null) {
            List<PlaylistSource> list = new ArrayList<>();
            for (int i = 0; i < sources.length(); i++) {
                list.add(trackMapper.parseTrack(sources.getJSONObject(i)));
            }
            builder.sources = list;
        }
        builder.tracks = textTrackMapper.parseTextTracks(json.optJSONArray("tracks"));
        return builder.build();
    }
}
