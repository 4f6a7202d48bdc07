package pt.iol.tviplayer.androidtv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import stubs.server.StandInServer;

/**
 * For the tests that reach the back-end: one stand-in server for the whole test run, with
 * api.base.url pointing at it. The app reads the setting when it builds its clients (ApiClient
 * once, as a singleton does), so every such test class calls server() in a @BeforeClass method,
 * which Robolectric runs before it creates the application.
 */
public final class TestBackEnd {
    private static StandInServer server;

    private TestBackEnd() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("analytics.gateway.url", server.baseUrl() + "analytics/");
        }
        return server;
    }

    /** Records what is posted on a bus; await runs the main looper until an event comes. */
    public static final class Events {
        private final List<Object> received = new CopyOnWriteArrayList<>();
        private final EventBus bus;

        public Events(EventBus bus) {
            this.bus = bus;
            bus.register(this);
        }

        @Subscribe
        public void onEvent(Object event) {
            received.add(event);
        }

        public <T> T await(Class<T> type) {
            long end = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Object event : received) {
                    if (type.isInstance(event)) {
                        received.remove(event);
                        return type.cast(event);
                    }
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            fail("no " + type.getSimpleName() + " posted; got " + received);
            return null;
        }

        public void stop() {
            bus.unregister(this);
        }
    }
}
