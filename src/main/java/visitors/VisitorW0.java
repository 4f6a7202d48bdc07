package visitors;

import app.ads.event.PositionEvent;

/**
 * {@link OnLevelsChangedListener} under the name its implementers use.
 */
public interface VisitorW0 extends OnLevelsChangedListener {
    void onPositionEvent(PositionEvent event);

    @Override
    default void onLevelsChanged(PositionEvent event) {
        onPositionEvent(event);
    }
}
