package visitors;

import app.ads.event.FlagEvent;

/**
 * {@link OnCastListener} under the name its implementers use.
 */
public interface FlagEventListener extends OnCastListener {
    void onFlagEvent(FlagEvent event);

    @Override
    default void onCast(FlagEvent event) {
        onFlagEvent(event);
    }
}
