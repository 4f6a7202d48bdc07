package app.queue;

import java.util.ArrayList;
import java.util.List;

import player.events.JsEvaluator;
import player.events.SourceGroup;

/**
 * Scripts held back until the web player is ready, and the setup script held back until the
 * licence is known.
 */
public final class Annotation {
    public final List<SourceGroup> pending = new ArrayList<>();
    public final JsEvaluator client;
    public SourceGroup pendingGroup;

    public Annotation(JsEvaluator client) {
        this.client = client;
    }
}
