package visitors;

import app.ads.event.TaggedEvent;

/**
 * {@link OnAdPlayListener} under the name its implementers use.
 */
public interface TaggedEventVisitor extends OnAdPlayListener {
    void visitTaggedEvent(TaggedEvent event);

    @Override
    default void onAdPlay(TaggedEvent event) {
        visitTaggedEvent(event);
    }
}
