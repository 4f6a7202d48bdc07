package app.playback2;

import android.os.Handler;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.ads.event.RateEvent;
import app.ads.event.TaggedEvent;
import app.events.AdEvent2;
import app.events.SetupEvent;
import app.player2.PlayerScriptCommands;
import event.dispatch.AdEventDispatcher;
import event.dispatch.SessionDispatcher;

import app.lifecycle.LifecycleDestroyListener;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleObserverA;

import visitors.RateEventVisitor;
import visitors.TaggedEventVisitor;

/**
 * Polls every 500 ms while resumed to see whether the player view is viewable. It reports changes
 * to listeners and to the player's JavaScript.
 */
public final class ViewabilityTracker implements LifecycleObserver, LifecycleObserverA, LifecycleDestroyListener, TaggedEventVisitor, RateEventVisitor {
    public interface ViewableListener {
        void onViewableChanged(final boolean p0);
    }
    
    public final AdEventDispatcher adBus;
    public final PlayerScriptCommands jsBridge;
    public Boolean lastViewable = null;
    public JWPlayerView playerView;
    public final SessionDispatcher readyBus;
    public final Set<ViewableListener> listeners;
    public Handler handler = null;

    public ViewabilityTracker(final LifecycleEventDispatcher lifecycleEventDispatcher, final JWPlayerView playerView, final PlayerScriptCommands jsBridge, final SessionDispatcher readyBus, final AdEventDispatcher adBus) {
        super();
        this.listeners = new CopyOnWriteArraySet<>();
        this.playerView = playerView;
        this.jsBridge = jsBridge;
        this.readyBus = readyBus;
        this.adBus = adBus;
        // The no-argument Handler binds to the current thread's Looper, so construction must
        // happen on a Looper thread.
        this.handler = new Handler();
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        adBus.addListener(AdEvent2.AD_PLAY, this);
        readyBus.addListener(SetupEvent.READY, this);
        // The first check runs 500 ms after construction; each check then reposts itself.
        this.handler.postDelayed(new ViewabilityChecker(this), 500L);
    }

    @Override
    public final void visitTaggedEvent(final TaggedEvent taggedEvent) {
        // Replays the last known state. Nothing is sent before the first check has run.
        if (this.lastViewable != null) {
            this.dispatchViewable(this.lastViewable);
        }
    }

    @Override
    public final void onResume() {
        // Starts a new polling chain, relying on onPause having removed the previous one.
        this.handler.postDelayed(new ViewabilityChecker(this), 500L);
    }

    @Override
    public final void onPause() {
        // A null token removes every pending check.
        this.handler.removeCallbacksAndMessages(null);
    }
    
    public final void dispatchViewable(final boolean b) {
        for (final ViewableListener viewableListener : this.listeners) {
            viewableListener.onViewableChanged(b);
        }
        final PlayerScriptCommands commands = this.jsBridge;
        // For example, true sends playerInstance.trigger('viewable', { "viewable": 1 });
        final String payload = "{ \"viewable\": " + (b ? 1 : 0) + " }";
        final String script = "trigger('viewable', " + payload + ");";
        commands.jsExecutor.evaluate("playerInstance.".concat(String.valueOf(script)), true, true);
    }

    @Override
    public final void visitRateEvent(final RateEvent rateEvent) {
        if (this.lastViewable != null) {
            this.dispatchViewable(this.lastViewable);
        }
    }

    @Override
    public final void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        this.adBus.removeListener(AdEvent2.AD_PLAY, this);
        this.readyBus.removeListener(SetupEvent.READY, this);
    }
    
}
