package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import playlist.PlaylistItem;
import playlist.PlaylistSource;

/**
 * Reads and writes playlist items as the page and the related feed send them: file, title,
 * description, image, mediaid, the item's own related feed (relatedFile), its sources
 * (TrackJsonMapper) and text tracks (TextTrackJsonMapper).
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
        builder.description = json.optString("description", null);
        builder.imageUrl = json.optString("image", null);
        builder.mediaUrl = json.optString("relatedFile", null);
        builder.duration = json.has("duration") ? json.optInt("duration") : null;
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

    public final List<PlaylistItem> parseItems(JSONArray json) throws JSONException {
        List<PlaylistItem> items = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            items.add(parse(json.getJSONObject(i)));
        }
        return items;
    }

    public final JSONArray serializeItems(List<PlaylistItem> items) {
        JSONArray array = new JSONArray();
        if (items != null) {
            for (PlaylistItem item : items) {
                array.put(serializeItem(item));
            }
        }
        return array;
    }

    public final JSONObject serializeItem(PlaylistItem item) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", item.file);
            json.putOpt("title", item.title);
            json.putOpt("mediaid", item.mediaId);
            json.putOpt("description", item.description);
            json.putOpt("image", item.imageUrl);
            json.putOpt("relatedFile", item.mediaUrl);
            json.putOpt("duration", item.duration);
            if (item.sources != null) {
                JSONArray sources = new JSONArray();
                for (PlaylistSource source : item.sources) {
                    sources.put(trackMapper.trackToJson(source));
                }
                json.put("sources", sources);
            }
            json.putOpt("tracks", textTrackMapper.textTracksToJson(item.tracks));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
