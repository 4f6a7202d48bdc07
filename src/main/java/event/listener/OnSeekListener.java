package event.listener;

import app.ads.event.DoubleEvent;
import event.payload.SeekingEvent;

/**
 * {@link visitors.OnSeekListener} with the event as {@link SeekingEvent}.
 */
public interface OnSeekListener extends visitors.OnSeekListener {
    void onSeek(SeekingEvent event);

    @Override
    default void onSeek(DoubleEvent event) {
        onSeek(new SeekingEvent());
    }
}
