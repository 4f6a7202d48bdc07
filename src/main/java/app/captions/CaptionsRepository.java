package app.captions;

import json.TextTrackJsonMapper;
import player.events.JsEvaluator;

/**
 * Sends the stream's caption list to the page: the mapper writes the tracks, the evaluator runs
 * the script.
 */
public final class CaptionsRepository {
    public final TextTrackJsonMapper mapper;
    public final JsEvaluator evaluator;

    public CaptionsRepository(TextTrackJsonMapper mapper, JsEvaluator evaluator) {
        this.mapper = mapper;
        this.evaluator = evaluator;
    }
}
