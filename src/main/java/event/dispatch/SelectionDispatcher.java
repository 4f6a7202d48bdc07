package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.ChoiceEvent;
import app.ads.event.GroupEvent;
import app.ads.event.TextEvent;
import app.events.MediaEvent;

import base.ClientScope;

import visitors.OnMediaPlayListener;
import visitors.OnMediaOpenListener;
import visitors.OnMediaCloseListener;

/**
 * Dispatches {@link MediaEvent} events to the matching listeners.
 */
public final class SelectionDispatcher extends BaseDispatcher {
    public SelectionDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void notifyListeners(Enum event, Set listeners, ClientScope obj) {
        // Only OPEN, CLOSE and PLAY are delivered; other MediaEvent constants fall
        // through.
        switch ((MediaEvent) event) {
            case OPEN:
                GroupEvent groupEvent = (GroupEvent) obj;
                // The cast runs before the loop, so a wrong payload fails even when the set is
                // empty.
                for (OnMediaOpenListener listener : (Set<OnMediaOpenListener>)listeners) {
                    listener.onMediaOpen(groupEvent);
                }
                break;
            // CLOSE carries a TextEvent and PLAY a ChoiceEvent, each needing its matching payload
            // type.
            case CLOSE:
                TextEvent textEvent = (TextEvent) obj;
                for (OnMediaCloseListener listener : (Set<OnMediaCloseListener>)listeners) {
                    listener.onMediaClose(textEvent);
                }
                break;
            case PLAY:
                ChoiceEvent choiceEvent = (ChoiceEvent) obj;
                for (OnMediaPlayListener listener : (Set<OnMediaPlayListener>)listeners) {
                    listener.onMediaPlay(choiceEvent);
                }
                break;
        }
    }
}
