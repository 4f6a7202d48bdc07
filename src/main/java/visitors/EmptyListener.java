package visitors;

import app.ads.event.EmptyEvent;

/**
 * {@link OnPlaylistCompleteListener} under the name its implementers use.
 */
public interface EmptyListener extends OnPlaylistCompleteListener {
    void onEmpty(EmptyEvent event);

    @Override
    default void onPlaylistComplete(EmptyEvent event) {
        onEmpty(event);
    }
}
