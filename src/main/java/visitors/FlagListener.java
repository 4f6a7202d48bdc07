package visitors;

import app.ads.event.FlagEvent;

/**
 * {@link OnCastListener} under the name its implementers use.
 */
public interface FlagListener extends OnCastListener {
    void onFlag(FlagEvent event);

    @Override
    default void onCast(FlagEvent event) {
        onFlag(event);
    }
}
