package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import playlist.PlaylistItem;

/**
 * Reads and writes playlist items as the page and the related feed send them: file, title,
 * description, image, mediaid, the item's own related feed (relatedFile) and its text tracks
 * (TextTrackJsonMapper).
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

    public final List<PlaylistItem> parseItems(JSONArray json) throws JSONException {
        List<PlaylistItem> items = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            items.add(parseItem(json.getJSONObject(i)));
        }
        return items;
    }

    public final PlaylistItem parseItem(JSONObject json) {
        PlaylistItem.Builder builder = new PlaylistItem.Builder();
        builder.file = json.optString("file", null);
        builder.title = json.optString("title", null);
        builder.description = json.optString("description", null);
        builder.imageUrl = json.optString("image", null);
        builder.guid = json.optString("mediaid", null);
        builder.mediaUrl = json.optString("relatedFile", null);
        builder.tracks = textTrackMapper.parseTextTracks(json.optJSONArray("tracks"));
        return builder.build();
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
            json.putOpt("description", item.description);
            json.putOpt("image", item.imageUrl);
            json.putOpt("mediaid", item.mediaId);
            json.putOpt("relatedFile", item.mediaUrl);
            json.putOpt("tracks", textTrackMapper.textTracksToJson(item.tracks));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
