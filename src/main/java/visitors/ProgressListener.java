package visitors;

import app.ads.event.ProgressEvent;

/**
 * {@link OnPlayListener} under the name its implementers use.
 */
public interface ProgressListener extends OnPlayListener {
    void onProgress(ProgressEvent event);

    @Override
    default void onPlay(ProgressEvent event) {
        onProgress(event);
    }
}
