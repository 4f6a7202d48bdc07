package visitors;

import app.ads.event.ProgressEvent;

/**
 * {@link OnPlayListener} for implementers of onProgressEvent or of onProgress.
 */
public interface VisitorU extends OnPlayListener {
    @Override
    default void onPlay(ProgressEvent event) {
        onProgressEvent(event);
    }

    default void onProgressEvent(ProgressEvent event) {
        onProgress(event);
    }

    default void onProgress(ProgressEvent event) {
    }
}
