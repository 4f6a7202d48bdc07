package visitors;

import app.ads.event.CodedEvent;

/**
 * {@link OnAdCompleteListener} under the name its implementers use.
 */
public interface VisitorQ0 extends OnAdCompleteListener {
    void onCodedEvent(CodedEvent event);

    @Override
    default void onAdComplete(CodedEvent event) {
        onCodedEvent(event);
    }
}
