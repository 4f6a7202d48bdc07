package pt.iol.tviplayer.androidtv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.tvi.player.AnalyticsTracker;
import app.tvi.player.PlaybackInfo;
import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;
import pt.iol.tviplayer.androidtv.core.api.manager.ApiClient;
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

    /**
     * Waits until this test's app holds the home page that it loaded in its cache. The bus is one
     * for the whole run, so a home page that an earlier test's app loaded late can answer await.
     */
    public static void awaitHomePageCached() {
        waitFor("the home page in the cache",
                () -> !AppApplication.App.appComponent.tviPlayerManagerProvider.get().getHomeRails().isEmpty());
    }

    /** Runs the main looper until the condition holds (a minute at most: the tests share the machine). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs an ApiCall as the login screens do and waits for its answer on the main thread. */
    public static <T> ApiResponse<T> call(ApiCall<T> call) {
        AtomicReference<ApiResponse<T>> answer = new AtomicReference<>();
        call.enqueue(new ApiCallback<T>() {
            @Override
            public void onFailure(ApiCall<T> apiCall, Throwable error) {
                throw new AssertionError(error);
            }

            @Override
            public void onResponse(ApiCall<T> apiCall, ApiResponse<T> response) {
                answer.set(response);
            }
        });
        waitFor("an answer", () -> answer.get() != null);
        return answer.get();
    }

    /** A device login that the user confirmed on the account page: its refresh token. */
    public static String deviceLogin(String userId) {
        String code = call(ApiClient.INSTANCE.getAuthService().generateLoginCode()).body.getUserCode();
        server().confirmCode(code, userId);
        return call(ApiClient.INSTANCE.getAuthService().requestAuthCode(code)).body.getRefereshToken();
    }

    /** Records the titles of the page views that reach the app's analytics tracker from now on. */
    public static List<String> recordPageViews() {
        List<String> titles = new CopyOnWriteArrayList<>();
        AppApplication.App.analyticsTracker = new AnalyticsTracker(AppApplication.App.analyticsTracker.analytics) {
            @Override
            public void logPageView(PlaybackInfo e) {
                titles.add(e.title);
                super.logPageView(e);
            }
        };
        return titles;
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
            return await(type, event -> true);
        }

        /**
         * The first event of the type that matches: the bus is one for the whole run, so a late
         * answer to an earlier test's request is passed over.
         */
        public <T> T await(Class<T> type, Predicate<T> match) {
            long end = System.currentTimeMillis() + 60000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Object event : received) {
                    if (type.isInstance(event) && match.test(type.cast(event))) {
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

        /** Whether an event of the type came, once the main looper has run what it holds. */
        public boolean got(Class<?> type) {
            shadowOf(Looper.getMainLooper()).idle();
            return received.stream().anyMatch(type::isInstance);
        }

        public void stop() {
            bus.unregister(this);
        }
    }
}
