package visitors;

import app.ads.event.PlainEvent;

/**
 * {@link OnCompleteListener} under the name its implementers use.
 */
public interface VisitorH0 extends OnCompleteListener {
    void onPlainEvent(PlainEvent event);

    @Override
    default void onComplete(PlainEvent event) {
        onPlainEvent(event);
    }
}
