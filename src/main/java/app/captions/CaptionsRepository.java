package app.captions;

import json.TextTrackJsonMapper;
import player.events.JsEvaluator;

/**
 * Sends the stream's caption list to the page: the mapper writes the tracks, the evaluator runs
 * the script. The controls hold one per list they choose from (the captions, the playlist items):
 * setSelectedIndex calls the page's function for that list (selectCall) with the chosen index.
 */
public final class CaptionsRepository {
    public final TextTrackJsonMapper mapper;
    public final JsEvaluator evaluator;
    /**
     * The page's function that chooses an entry by its index, such as "setCurrentCaptions" or
     * "playlistItem".
     */
    public final String selectCall;

    public CaptionsRepository(TextTrackJsonMapper mapper, JsEvaluator evaluator) {
        this(mapper, evaluator, null);
    }

    public CaptionsRepository(TextTrackJsonMapper mapper, JsEvaluator evaluator, String selectCall) {
        this.mapper = mapper;
        this.evaluator = evaluator;
        this.selectCall = selectCall;
    }

    /**
     * For example, with "playlistItem", index 2 gives playerInstance.playlistItem(2);
     */
    public void setSelectedIndex(int index) {
        evaluator.evaluate(String.format("playerInstance.%s(%s);", selectCall, index), true, true);
    }
}
