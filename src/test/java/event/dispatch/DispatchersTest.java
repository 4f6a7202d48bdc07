package event.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.ads.event.EventListener;
import app.ads.event.FailureEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.RangeEvent;
import app.ads.event.RatioEvent;
import app.ads.event.SwitchEvent;
import app.ads.event.ValueEvent;
import app.events.AdEvent2;
import app.events.AudioTrackEvent;
import app.events.BufferEvent;
import app.events.CaptionEvent;
import app.events.CastEvent;
import app.events.ControlsEvent;
import app.events.EventType;
import app.events.FullscreenEvent;
import app.events.LevelEvent;
import app.events.MediaEvent;
import app.events.MetadataEvent;
import app.events.OpenCloseEvent;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.SetupEvent;
import app.events.ViewableEvent;
import app.events.VolumeEvent;
import base.ClientScope;
import timeline.SeekRangeType;
import visitors.OnPlayListener;
import visitors.RatioListener;
import visitors.VisitorA;

@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {

    final Handler main = new Handler(Looper.getMainLooper());
    final ActionEventDispatcher actions = new ActionEventDispatcher(main);
    final AdEventDispatcher ads = new AdEventDispatcher(main);
    final DiagnosticDispatcher diagnostics = new DiagnosticDispatcher(main, actions, ads);
    final LayoutDispatcher layout = new LayoutDispatcher(main, actions, ads);
    final StateEventDispatcher state = new StateEventDispatcher(main, actions, ads);
    final FlagDispatcher viewability = new FlagDispatcher(main);
    final List<Object> received = new ArrayList<>();

    /** A listener of the type the constant names, recording the payload its callback gets. */
    EventListener listenerFor(EventType type) {
        Class<? extends EventListener> c = type.getEventClass();
        return (EventListener) Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, (proxy, m, args) -> {
            if (m.getName().equals("equals")) return proxy == args[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
            if (m.getDeclaringClass() == c) received.add(args[0]);
            return null;
        });
    }

    /** The payload the listener's callback takes, built with empty arguments. */
    static ClientScope payloadFor(EventType type) throws Exception {
        for (Method m : type.getEventClass().getMethods()) {
            Class<?> p = m.getParameterTypes()[0];
            if (ClientScope.class.isAssignableFrom(p)) {
                Constructor<?> ctor = p.getConstructors()[0];
                Class<?>[] types = ctor.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < args.length; i++) args[i] = Array.get(Array.newInstance(types[i], 1), 0);
                return (ClientScope) ctor.newInstance(args);
            }
        }
        throw new AssertionError(type + " has no callback");
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Test
    public void everyEventReachesItsListenerThroughTheMainLooper() throws Exception {
        Object[][] table = {
                {ads, AdEvent2.values()}, {actions, PlaylistEvent.values()}, {diagnostics, PlaybackEvent.values()},
                {new AdPodDispatcher(main), AudioTrackEvent.values()}, {new CueDispatcher(main), BufferEvent.values()},
                {new PlaybackDispatcher(main), CaptionEvent.values()}, {new TrackDispatcher(main), ControlsEvent.values()},
                {state, MetadataEvent.values()}, {new NavigationDispatcher(main), LevelEvent.values()},
                {new SelectionDispatcher(main), MediaEvent.values()}, {new ModeEventDispatcher(main), OpenCloseEvent.values()},
                {layout, SeekEvent.values()}, {new SyncDispatcher(main), VolumeEvent.values()},
                {new SessionDispatcher(main), SetupEvent.values()}, {new ConfigDispatcher(main), FullscreenEvent.values()},
                {new VolumeDispatcher(main), CastEvent.values()}, {new DrmDispatcher(main), SeekRangeType.values()},
                {viewability, ViewableEvent.values()},
        };
        // the viewability reported as the empty payload's state (not viewable)
        viewability.onViewableChanged(false);
        for (Object[] row : table) {
            BaseDispatcher dispatcher = (BaseDispatcher) row[0];
            for (Enum type : (Enum[]) row[1]) {
                received.clear();
                assertTrue(dispatcher.addListener(type, listenerFor((EventType) type)));
                ClientScope payload = payloadFor((EventType) type);
                dispatcher.postEvent(type, payload);
                assertTrue(type + " is delivered on the looper, not at once", received.isEmpty());
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(type + " of " + dispatcher.getClass().getSimpleName(), 1, received.size());
                assertSame(payload, received.get(0));
            }
        }
    }

    @Test
    public void aViewableEventPassesOnlyOnceItsStateIsTheReportedOne() {
        viewability.addListener(ViewableEvent.VIEWABLE, listenerFor(ViewableEvent.VIEWABLE));
        viewability.postEvent(ViewableEvent.VIEWABLE, new SwitchEvent(null, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("nothing before a state is reported", received.isEmpty());

        viewability.onViewableChanged(false);
        viewability.postEvent(ViewableEvent.VIEWABLE, new SwitchEvent(null, true));
        viewability.postEvent(ViewableEvent.VIEWABLE, new SwitchEvent(null, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertFalse(((SwitchEvent) received.get(0)).enabled);
    }

    @Test
    public void aListenerOfAnotherEventIsRefused() {
        OnPlayListener playListener = event -> { };
        try {
            diagnostics.addListener(PlaybackEvent.PAUSE, playListener);
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("must implement the OnPauseListener interface!"));
        }
        assertTrue(diagnostics.addListener(PlaybackEvent.PLAY, playListener));
        assertFalse(diagnostics.addListener(PlaybackEvent.PLAY, playListener));
    }

    @Test
    public void anAdBreakMutesTheFilteredDispatchersExceptErrorAndWarning() throws Exception {
        for (PlaybackEvent type : PlaybackEvent.values()) diagnostics.addListener(type, listenerFor(type));
        layout.addListener(SeekEvent.TIME, listenerFor(SeekEvent.TIME));
        state.addListener(MetadataEvent.META, listenerFor(MetadataEvent.META));
        Runnable postAll = () -> {
            try {
                for (PlaybackEvent type : PlaybackEvent.values()) diagnostics.postEvent(type, payloadFor(type));
                layout.postEvent(SeekEvent.TIME, payloadFor(SeekEvent.TIME));
                state.postEvent(MetadataEvent.META, payloadFor(MetadataEvent.META));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        };

        ads.postEvent(AdEvent2.AD_BREAK_START, new ValueEvent(null, 0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        postAll.run();
        assertEquals("a break start of another value mutes nothing", 11, received.size());

        received.clear();
        ads.postEvent(AdEvent2.AD_BREAK_START, new ValueEvent(null, 0, 3));
        shadowOf(Looper.getMainLooper()).idle();
        postAll.run();
        assertEquals(2, received.size());
        assertTrue(received.get(0) instanceof FailureEvent && received.get(1) instanceof FailureEvent);

        received.clear();
        ads.postEvent(AdEvent2.AD_BREAK_END, new OffsetEvent(null, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        postAll.run();
        assertEquals(11, received.size());
    }

    @Test
    public void receiversUnderOtherNamesGetTheEvent() {
        List<String> calls = new ArrayList<>();
        RatioListener ratio = event -> calls.add("onRatio");
        VisitorA tracker = new VisitorA() {
            @Override
            public void onOffsetEvent(OffsetEvent event) {
                calls.add("onOffsetEvent");
            }
        };
        VisitorA timeView = new VisitorA() {
            @Override
            public void onOffset(OffsetEvent event) {
                calls.add("onOffset");
            }
        };
        event.listener.OnTimeListener time = event -> calls.add(event.position + "/" + event.duration);
        diagnostics.addListener(PlaybackEvent.PAUSE, ratio);
        ads.addListener(AdEvent2.AD_BREAK_END, tracker);
        ads.addListener(AdEvent2.AD_BREAK_END, timeView);
        layout.addListener(SeekEvent.TIME, time);

        diagnostics.postEvent(PlaybackEvent.PAUSE, new RatioEvent(null, 0, 0));
        ads.postEvent(AdEvent2.AD_BREAK_END, new OffsetEvent(null, 0, 0));
        layout.postEvent(SeekEvent.TIME, new RangeEvent(null, 5, 60));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(calls.toString(), calls.containsAll(List.of("onRatio", "onOffsetEvent", "onOffset", "5.0/60.0")));
        assertEquals(4, calls.size());
    }
}
