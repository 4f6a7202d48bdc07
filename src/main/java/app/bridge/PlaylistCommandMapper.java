/*
 * Maps playlist events to commands, using the injected item parser to turn JSON into PlaylistItem
 * objects. PLAYLIST parses the whole array, PLAYLIST_ITEM parses one item together with its index,
 * and PLAYLIST_COMPLETE carries no data.
 */
package app.bridge;

import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.EmptyEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.ItemListEvent;
import app.events.PlaylistEvent;
import base.ClientScope;
import json.ThreadPolicy;
import playlist.PlaylistItem;

public final class PlaylistCommandMapper extends CommandMapper<PlaylistEvent> {
    /**
     * Supplied through the constructor and used by both parsing cases below.
     */
    public ThreadPolicy itemParser;

    public PlaylistCommandMapper(ThreadPolicy parser) {
        itemParser = parser;
    }

    @Nullable
    @Override
    public final ClientScope createCommand(PlaylistEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case PLAYLIST:
                // Required: a missing or non-array "playlist" throws JSONException.
                JSONArray playlist = eventData.getJSONArray("playlist");
                List<PlaylistItem> items = itemParser.parseItems(playlist);
                return new ItemListEvent(owner, items);
            case PLAYLIST_ITEM:
                // Both "index" and "item" are required; if either is missing, a JSONException
                // propagates.
                int itemIndex = eventData.getInt("index");
                JSONObject itemJson = eventData.getJSONObject("item");
                PlaylistItem item = itemParser.parse(itemJson);
                return new ItemIndexEvent(owner, itemIndex, item);
            // PLAYLIST_COMPLETE does not read the payload.
            case PLAYLIST_COMPLETE:
                return new EmptyEvent(owner);
        }
        return null;
    }
}
