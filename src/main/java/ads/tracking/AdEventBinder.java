package ads.tracking;

import app.ads.event.CodedEvent;
import app.ads.event.ProbeEvent;
import app.ads.event.SwitchEvent;
import app.ads.event.TaggedEvent;
import app.events.AdEvent2;
import app.events.ViewableEvent;
import event.dispatch.BaseDispatcher;
import event.dispatch.TypedDispatcher;
import visitors.OnAdCompleteListener;
import visitors.OnAdPauseListener;
import visitors.OnAdPlayListener;
import visitors.OnViewableListener;

/**
 * Runs the viewable-impression task once an ad plays while the player is viewable, once per ad:
 * it follows the ad's play, pause and complete and the player's viewability. The session that
 * makes it detaches it when its break ends.
 */
public final class AdEventBinder implements OnAdPlayListener, OnAdPauseListener, OnAdCompleteListener, OnViewableListener {
    public final TypedDispatcher<AdEvent2> adDispatcher;
    public final TypedDispatcher<ViewableEvent> viewableDispatcher;
    public final Runnable viewableImpressionTask;
    public boolean playing;
    public boolean viewable;
    public boolean reported;

    public AdEventBinder(TypedDispatcher<AdEvent2> adDispatcher, TypedDispatcher<ViewableEvent> viewableDispatcher, Runnable viewableImpressionTask) {
        this.adDispatcher = adDispatcher;
        this.viewableDispatcher = viewableDispatcher;
        this.viewableImpressionTask = viewableImpressionTask;
        ((BaseDispatcher) adDispatcher).addListener(AdEvent2.AD_COMPLETE, this);
        ((BaseDispatcher) adDispatcher).addListener(AdEvent2.AD_PAUSE, this);
        ((BaseDispatcher) adDispatcher).addListener(AdEvent2.AD_PLAY, this);
        ((BaseDispatcher) viewableDispatcher).addListener(ViewableEvent.VIEWABLE, this);
    }

    @Override
    public void onAdPlay(TaggedEvent event) {
        playing = true;
        report();
    }

    @Override
    public void onAdPause(ProbeEvent event) {
        playing = false;
    }

    @Override
    public void onAdComplete(CodedEvent event) {
        playing = false;
        reported = false;
    }

    @Override
    public void onViewable(SwitchEvent event) {
        viewable = event.enabled;
        report();
    }

    private void report() {
        if (playing && viewable && !reported) {
            reported = true;
            viewableImpressionTask.run();
        }
    }
}
