package event.dispatch;

import android.os.Handler;

import java.util.Set;

import app.ads.event.ChoiceEvent;
import app.ads.event.GroupEvent;
import app.ads.event.TextEvent;
import app.events.MediaEvent;

import core.ClientScope;

import visitors.ChoiceListener;
import visitors.GroupListener;
import visitors.TextListener;

/**
 * Dispatches {@link MediaEvent} events to the matching listeners.
 */
public final class SelectionDispatcher extends BaseDispatcher {
    public SelectionDispatcher(Handler handler) {
        super(handler);
    }

    @Override
    public void dispatch(Enum event, Set listeners, ClientScope obj) {
        // Only ADJUST, ALTTEXT and ALTAUDIO are delivered; other MediaEvent constants fall
        // through.
        switch ((MediaEvent) event) {
            case ADJUST:
                GroupEvent groupEvent = (GroupEvent) obj;
                // The cast runs before the loop, so a wrong payload fails even when the set is
                // empty.
                for (GroupListener listener : (Set<GroupListener>)listeners) {
                    listener.onGroup(groupEvent);
                }
                break;
            // ALTTEXT goes to TextListener and ALTAUDIO to ChoiceListener, each needing its
            // matching payload type.
            case ALTTEXT:
                TextEvent textEvent = (TextEvent) obj;
                for (TextListener listener : (Set<TextListener>)listeners) {
                    listener.onText(textEvent);
                }
                break;
            case ALTAUDIO:
                ChoiceEvent choiceEvent = (ChoiceEvent) obj;
                for (ChoiceListener listener : (Set<ChoiceListener>)listeners) {
                    listener.onChoice(choiceEvent);
                }
                break;
        }
    }
}
