/*
 * Maps quality level events to commands. The shared LevelParser turns level JSON into QualityLevel
 * objects, and the text of mode and reason is converted into small integer codes. Unlisted event
 * types yield null.
 */
package app.bridge;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.event.PositionEvent;
import app.ads.event.SlotEvent;
import app.ads.event.SlotListEvent;
import app.events.LevelEvent;
import base.ClientScope;
import json.LevelParser;
import player.quality.QualityLevel;

public final class QualityCommandMapper extends CommandMapper<LevelEvent> {
    /**
     * Static, so all instances share one parser.
     */
    public static final LevelParser levelParser = new LevelParser();

    @Nullable
    @Override
    public final ClientScope createCommand(LevelEvent eventType, JSONObject eventData) throws JSONException {
        switch (eventType) {
            case LEVELS:
                // optJSONArray returns null when "levels" is missing, so levels stays null and
                // SlotListEvent receives null rather than an empty list.
                JSONArray levelsArray = eventData.optJSONArray("levels");
                // A missing currentQuality becomes -1.
                int currentQuality = eventData.optInt("currentQuality", -1);
                ArrayList<QualityLevel> levels = null;
                if (levelsArray != null) {
                    levels = new ArrayList<>();
                    // Every element must be a JSON object, because getJSONObject throws on any
                    // other value.
                    for (int i = 0; i < levelsArray.length(); i++) {
                        levels.add(levelParser.parse(levelsArray.getJSONObject(i)));
                    }
                }
                return new SlotListEvent(owner, levels, currentQuality);
            case LEVELS_CHANGED:
                // The default here is 0, unlike -1 for LEVELS.
                int qualityLevel = eventData.optInt("currentQuality", 0);
                return new PositionEvent(owner, qualityLevel);
            case VISUAL_QUALITY:
                // optString returns "" when "mode" is missing, and "" does not match "manual", so
                // a missing mode maps to 1.
                String eventSrc = eventData.optString("mode");
                // 2 = manual, 1 = automatic
                int mode = eventSrc.equalsIgnoreCase("manual") ? 2 : 1;
                // A missing reason also reads as "", which matches none of the names and falls
                // through to 4.
                String reasonStr = eventData.optString("reason");
                // 1 = initial choice, 3 = api, 2 = auto, 4 = anything else
                int reason;
                if (reasonStr.equalsIgnoreCase("initial choice"))
                    reason = 1;
                else if (reasonStr.equalsIgnoreCase("api"))
                    reason = 3;
                else if (reasonStr.equalsIgnoreCase("auto")) {
                    reason = 2;
                } else {
                    reason = 4;
                }
                // This is null when "level" is missing or is not an object; it is passed to the
                // parser unchanged.
                JSONObject messageObj = eventData.optJSONObject("level");
                QualityLevel messageLevel = levelParser.parse(messageObj);
                return new SlotEvent(owner, mode, reason, messageLevel);
        }
        return null;
    }
}
