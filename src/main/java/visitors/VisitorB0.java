package visitors;

import app.ads.event.FullEvent;

/**
 * {@link OnAdImpressionListener} under the name its implementers use.
 */
public interface VisitorB0 extends OnAdImpressionListener {
    void onFullEvent(FullEvent event);

    @Override
    default void onAdImpression(FullEvent event) {
        onFullEvent(event);
    }
}
