package visitors;

import app.ads.event.FlagEvent;

/**
 * {@link OnCastListener} for implementers of onFlagEvent or of onFlag.
 */
public interface VisitorG1 extends OnCastListener {
    @Override
    default void onCast(FlagEvent event) {
        onFlagEvent(event);
    }

    default void onFlagEvent(FlagEvent event) {
        onFlag(event);
    }

    default void onFlag(FlagEvent event) {
    }
}
