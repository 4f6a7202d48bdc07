package visitors;

import app.ads.event.TaggedEvent;

/**
 * {@link OnAdPlayListener} under the name its implementers use.
 */
public interface VisitorG0 extends OnAdPlayListener {
    void onTaggedEvent(TaggedEvent event);

    @Override
    default void onAdPlay(TaggedEvent event) {
        onTaggedEvent(event);
    }
}
