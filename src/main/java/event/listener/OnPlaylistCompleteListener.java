package event.listener;

import app.ads.event.EmptyEvent;
import event.payload.PlaylistCompleteEvent;

/**
 * {@link visitors.OnPlaylistCompleteListener} with the event as {@link PlaylistCompleteEvent}.
 */
public interface OnPlaylistCompleteListener extends visitors.OnPlaylistCompleteListener {
    void onPlaylistComplete(PlaylistCompleteEvent event);

    @Override
    default void onPlaylistComplete(EmptyEvent event) {
        onPlaylistComplete(new PlaylistCompleteEvent());
    }
}
