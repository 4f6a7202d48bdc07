/*
 * Routes each AdEvent2 constant to its own listener callback. BaseDispatcher.postEvent looks up
 * the set registered for the constant's ordinal and, on the handler's thread, calls
 * notifyListeners here. That method switches on the ordinal and casts both each listener and the
 * shared clientScope to the types that case expects. Twenty cases cover ordinals 0 to 19; any
 * other ordinal falls out of the switch and nothing is delivered. Registration goes through the
 * inherited addListener, which checks the listener against the constant's event class before
 * storing it.
 */
package event.dispatch;

import android.os.Handler;

import java.util.Set;

import base.ClientScope;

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

import app.events.AdEvent2;

import visitors.OnAdBreakEndListener;
import visitors.OnAdBreakIgnoredListener;
import visitors.OnAdBreakStartListener;
import visitors.OnAdClickListener;
import visitors.OnAdCompanionsListener;
import visitors.OnAdCompleteListener;
import visitors.OnAdErrorListener;
import visitors.OnAdImpressionListener;
import visitors.OnAdMetaListener;
import visitors.OnAdPauseListener;
import visitors.OnAdPlayListener;
import visitors.OnAdRequestListener;
import visitors.OnAdScheduleListener;
import visitors.OnAdSkippedListener;
import visitors.OnAdStartedListener;
import visitors.OnAdTimeListener;
import visitors.OnAdViewableImpressionListener;
import visitors.OnAdWarningListener;
import visitors.OnBeforeCompleteListener;
import visitors.OnBeforePlayListener;

/**
 * Final, with a final notifyListeners, so the ordinal-to-callback table cannot be replaced by a
 * subclass; all registration state lives in the inherited listenersByType map.
 */
public final class AdEventDispatcher extends BaseDispatcher<AdEvent2> {

    /**
     * The handler decides which thread notifyListeners runs on, because postEvent only posts a
     * Runnable to it and never calls listeners directly.
     */
    public AdEventDispatcher(Handler handler) {
        super(handler);
    }

    /**
     * Each case casts every listener and the single clientScope object. If a listener lacks the
     * case's interface, or clientScope is not the case's event class, a ClassCastException is
     * thrown on the handler thread and listeners later in the set are not reached. Every listener
     * in one case receives the same clientScope instance.
     */
    @Override
    public final void notifyListeners(AdEvent2 type, Set<EventListener> listenerSet, ClientScope clientScope) {
        // Cases follow the declaration order of AdEvent
        switch (type.ordinal()) {
            // Iterating a CopyOnWriteArraySet walks a snapshot, so a listener that adds or removes
            // listeners during its callback does not disturb this loop; the change applies from
            // the next post.
            case 0:
                for (EventListener listener : listenerSet) {
                    ((OnAdBreakStartListener) listener).onAdBreakStart((ValueEvent) clientScope);
                }
                break;

            // The case number, not the constant's name, selects the callback, so inserting a
            // constant ahead of this one in AdEvent2 shifts every later case onto a different
            // listener and event class.
            case 1:
                for (EventListener listener : listenerSet) {
                    ((OnAdBreakEndListener) listener).onAdBreakEnd((OffsetEvent) clientScope);
                }
                break;

            case 2:
                for (EventListener listener : listenerSet) {
                    ((OnAdBreakIgnoredListener) listener).onAdBreakIgnored((SizedEvent) clientScope);
                }
                break;

            case 3:
                for (EventListener listener : listenerSet) {
                    ((OnAdClickListener) listener).onAdClick((LabelEvent) clientScope);
                }
                break;

            case 4:
                for (EventListener listener : listenerSet) {
                    ((OnAdCompanionsListener) listener).onAdCompanions((ListEvent) clientScope);
                }
                break;

            case 5:
                for (EventListener listener : listenerSet) {
                    ((OnAdCompleteListener) listener).onAdComplete((CodedEvent) clientScope);
                }
                break;

            // A caller posting ordinal 6 must pass a PairEvent as clientScope, since that is the
            // only class this case casts to before calling onAdError.
            case 6:
                for (EventListener listener : listenerSet) {
                    ((OnAdErrorListener) listener).onAdError((PairEvent) clientScope);
                }
                break;

            case 7:
                for (EventListener listener : listenerSet) {
                    ((OnAdWarningListener) listener).onAdWarning((TwoTextEvent) clientScope);
                }
                break;

            case 8:
                for (EventListener listener : listenerSet) {
                    ((OnAdImpressionListener) listener).onAdImpression((FullEvent) clientScope);
                }
                break;

            case 9:
                for (EventListener listener : listenerSet) {
                    ((OnAdMetaListener) listener).onAdMeta((WideEvent) clientScope);
                }
                break;

            // Ordinals 10 and 11 take different event classes (ProbeEvent and TaggedEvent), so the
            // class passed must match the exact ordinal even for closely related pause and play
            // callbacks.
            case 10:
                for (EventListener listener : listenerSet) {
                    ((OnAdPauseListener) listener).onAdPause((ProbeEvent) clientScope);
                }
                break;

            case 11:
                for (EventListener listener : listenerSet) {
                    ((OnAdPlayListener) listener).onAdPlay((TaggedEvent) clientScope);
                }
                break;

            case 12:
                for (EventListener listener : listenerSet) {
                    ((OnAdRequestListener) listener).onAdRequest((LabelPairEvent) clientScope);
                }
                break;

            case 13:
                for (EventListener listener : listenerSet) {
                    ((OnAdScheduleListener) listener).onAdSchedule((ItemSetEvent) clientScope);
                }
                break;

            case 14:
                for (EventListener listener : listenerSet) {
                    ((OnAdSkippedListener) listener).onAdSkipped((TitleEvent) clientScope);
                }
                break;

            case 15:
                for (EventListener listener : listenerSet) {
                    ((OnAdStartedListener) listener).onAdStarted((NamedPairEvent) clientScope);
                }
                break;

            case 16:
                for (EventListener listener : listenerSet) {
                    ((OnAdTimeListener) listener).onAdTime((CoordinateEvent) clientScope);
                }
                break;

            // Ordinals 17 and 18 serve OnBeforePlayListener and OnBeforeCompleteListener, which
            // live in the same AdEvent2 table as the ad callbacks and follow the same cast rules.
            case 17:
                for (EventListener listener : listenerSet) {
                    ((OnBeforePlayListener) listener).onBeforePlay((CloseEvent) clientScope);
                }
                break;

            case 18:
                for (EventListener listener : listenerSet) {
                    ((OnBeforeCompleteListener) listener).onBeforeComplete((StubEvent) clientScope);
                }
                break;

            // This is the last case; a constant declared after ordinal 19 would have its listeners
            // stored by addListener but never called.
            case 19:
                for (EventListener listener : listenerSet) {
                    ((OnAdViewableImpressionListener) listener).onAdViewableImpression((AdScheduleEvent) clientScope);
                }
                break;


        }
    }
}
