/*
 * Maps media queue events to commands, parsing items with the injected parser. OPEN builds a
 * GroupEvent from items, method and relatedFile, CLOSE carries only the method, and PLAY carries
 * one parsed item with its transition flag and position.
 */
package app.bridge;

import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.ChoiceEvent;
import app.ads.event.GroupEvent;
import app.ads.event.TextEvent;
import app.events.MediaEvent;
import base.ClientScope;
import json.ThreadPolicy;
import playlist.PlaylistItem;

public final class QueueCommandMapper extends CommandMapper<MediaEvent> {
    /**
     * Set by the constructor and used by both the OPEN and PLAY cases.
     */
    public ThreadPolicy itemParser;

    public QueueCommandMapper(ThreadPolicy parser) {
        itemParser = parser;
    }

    @Nullable
    @Override
    public final ClientScope createCommand(MediaEvent eventType, JSONObject eventData) throws JSONException {
        List<PlaylistItem> items;
        switch (eventType) {
            case OPEN:
                // Starts as an empty array, so the parser still gets an array when "items" is
                // absent. If "items" is present, it must be an array, or getJSONArray throws.
                JSONArray itemsArray = new JSONArray();
                if (eventData.has("items")) itemsArray = eventData.getJSONArray("items");
                items = itemParser.parseItems(itemsArray);
                // Both strings default to "" when absent.
                String method = eventData.optString("method", "");
                String relatedFile = eventData.optString("relatedFile", "");
                return new GroupEvent(owner, method, relatedFile, items);
            case CLOSE:
                String playlistMethod = eventData.optString("method", "");
                return new TextEvent(owner, playlistMethod);
            case PLAY:
                // Required: PLAY throws JSONException if "item" is missing.
                JSONObject itemFromEvent = eventData.getJSONObject("item");
                PlaylistItem item = itemParser.parse(itemFromEvent);
                // A missing "auto" is treated as an automatic transition (true), and a missing
                // "position" becomes 0.
                boolean automaticTransition = eventData.optBoolean("auto", true);
                int index = eventData.optInt("position", 0);
                return new ChoiceEvent(owner, item, automaticTransition, index);
        }
        return null;
    }
}
