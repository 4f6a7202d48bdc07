package event.dispatch;

import android.os.Handler;

import java.util.Set;

import client.ClientScope;

import app.ads.event.AdScheduleEvent;
import app.ads.event.CloseEvent;
import app.ads.event.CodedEvent;
import app.ads.event.CoordinateEvent;
import app.ads.event.EventListener;
import app.ads.event.FullEvent;
import app.ads.event.ItemSetEvent;
import app.ads.event.LabelEvent;
import app.ads.event.LabelPairEvent;
import app.ads.event.ListEvent;
import app.ads.event.NamedPairEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.PairEvent;
import app.ads.event.ProbeEvent;
import app.ads.event.SizedEvent;
import app.ads.event.StubEvent;
import app.ads.event.TaggedEvent;
import app.ads.event.TitleEvent;
import app.ads.event.TwoTextEvent;
import app.ads.event.ValueEvent;
import app.ads.event.WideEvent;

import events.AdEvent;

import listeners.AdScheduleEventListener;
import listeners.CloseEventListener;
import listeners.CodedEventListener;
import listeners.CoordinateEventListener;
import listeners.FullEventListener;
import listeners.ItemSetEventListener;
import listeners.LabelEventListener;
import listeners.LabelPairEventListener;
import listeners.ListEventListener;
import listeners.NamedPairEventListener;
import listeners.OffsetEventListener;
import listeners.PairEventListener;
import listeners.ProbeEventListener;
import listeners.SizedEventListener;
import listeners.StubEventListener;
import listeners.TaggedEventListener;
import listeners.TitleEventListener;
import listeners.TwoTextEventListener;
import listeners.ValueEventListener;
import listeners.WideEventListener;

/**
 * Turns each AdEvent type into the matching typed callback, casting both the listener and
 * clientScope to that type's classes.
 */
public final class AdEventDispatcher extends BaseDispatcher<AdEvent> {

    public AdEventDispatcher(Handler handler) {
        super(handler);
    }

    /**
     * Runs on the handler thread through postEvent. If clientScope is the wrong class for the
     * type, the first cast throws ClassCastException and no further listener is called.
     */
    @Override
    public final void notifyListeners(AdEvent type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of AdEvent
        switch (type.ordinal()) {
            // The listener casts rely on getEventClass of each AdEvent naming the interface cast
            // here, which verifyListenerType checks in addListener. Inserting or reordering
            // AdEvent constants shifts the ordinals and routes events to the wrong callbacks.
            case 0:
                // The set is copy-on-write, so the loop walks a snapshot. Listeners added or
                // removed during a callback do not change this pass.
                for (EventListener listener : listenerSet) {
                    ((ValueEventListener) listener).onValueEvent((ValueEvent) clientScope);
                }
                break;

            case 1:
                for (EventListener listener : listenerSet) {
                    ((OffsetEventListener) listener).onOffsetEvent((OffsetEvent) clientScope);
                }
                break;

            case 2:
                for (EventListener listener : listenerSet) {
                    ((SizedEventListener) listener).onSizedEvent((SizedEvent) clientScope);
                }
                break;

            case 3:
                for (EventListener listener : listenerSet) {
                    ((LabelEventListener) listener).onLabelEvent((LabelEvent) clientScope);
                }
                break;

            case 4:
                for (EventListener listener : listenerSet) {
                    ((ListEventListener) listener).onListEvent((ListEvent) clientScope);
                }
                break;

            case 5:
                for (EventListener listener : listenerSet) {
                    ((CodedEventListener) listener).onCodedEvent((CodedEvent) clientScope);
                }
                break;

            case 6:
                for (EventListener listener : listenerSet) {
                    ((PairEventListener) listener).onPairEvent((PairEvent) clientScope);
                }
                break;

            case 7:
                for (EventListener listener : listenerSet) {
                    ((TwoTextEventListener) listener).onTwoTextEvent((TwoTextEvent) clientScope);
                }
                break;

            case 8:
                for (EventListener listener : listenerSet) {
                    ((FullEventListener) listener).onFullEvent((FullEvent) clientScope);
                }
                break;

            case 9:
                for (EventListener listener : listenerSet) {
                    ((WideEventListener) listener).onWideEvent((WideEvent) clientScope);
                }
                break;

            case 10:
                for (EventListener listener : listenerSet) {
                    ((ProbeEventListener) listener).onProbeEvent((ProbeEvent) clientScope);
                }
                break;

            case 11:
                for (EventListener listener : listenerSet) {
                    ((LabelPairEventListener) listener).onLabelPairEvent((LabelPairEvent) clientScope);
                }
                break;

            case 12:
                for (EventListener listener : listenerSet) {
                    ((TitleEventListener) listener).onTitleEvent((TitleEvent) clientScope);
                }
                break;

            case 13:
                for (EventListener listener : listenerSet) {
                    ((ItemSetEventListener) listener).onItemSetEvent((ItemSetEvent) clientScope);
                }
                break;

            case 14:
                for (EventListener listener : listenerSet) {
                    ((TaggedEventListener) listener).onTaggedEvent((TaggedEvent) clientScope);
                }
                break;

            case 15:
                for (EventListener listener : listenerSet) {
                    ((NamedPairEventListener) listener).onNamedPairEvent((NamedPairEvent) clientScope);
                }
                break;

            case 16:
                for (EventListener listener : listenerSet) {
                    ((CoordinateEventListener) listener).onCoordinateEvent((CoordinateEvent) clientScope);
                }
                break;

            case 17:
                for (EventListener listener : listenerSet) {
                    ((CloseEventListener) listener).onCloseEvent((CloseEvent) clientScope);
                }
                break;

            case 18:
                for (EventListener listener : listenerSet) {
                    ((StubEventListener) listener).onStubEvent((StubEvent) clientScope);
                }
                break;

            case 19:
                for (EventListener listener : listenerSet) {
                    ((AdScheduleEventListener) listener).onAdScheduleEvent((AdScheduleEvent) clientScope);
                }
                // An ordinal above 19 matches no case and is dropped without error.
                break;


        }
    }
}
