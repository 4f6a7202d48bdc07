package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.LogoutEvent;
import app.di.NetworkMonitor;
import di.AppComponent;
import di.DaggerAppComponent;
import events.HideProgressDialogEvent;
import events.RetrofitErrorEvent;
import k6.CrashReporter;
import k6.Preferences;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import retrofit2.HttpException;
import retrofit2.Response;
import y5.CastManager;

/**
 * The error path of the app's calls: what ErrorAction makes of a failure reaches the handlers
 * the screens name (BaseActivity's progress and error dialogs, the session's end).
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorActionTest {

    @Test
    public void unreachableServerEndsInTheNetworkErrorDialog() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        String setting = System.getProperty("api.base.url");
        System.setProperty("api.base.url", "http://127.0.0.1:" + port + "/");
        Application application = RuntimeEnvironment.getApplication();
        AppComponent component;
        try {
            component = new DaggerAppComponent(new Preferences(), new CrashReporter(application),
                    new NetworkMonitor(), new CastManager(), null);
        } finally {
            if (setting == null) {
                System.clearProperty("api.base.url");
            } else {
                System.setProperty("api.base.url", setting);
            }
        }
        TestBackEnd.Events events = new TestBackEnd.Events(component.eventBusProvider.get());
        try {
            component.tviPlayerManagerProvider.get().loadVodInfo("v-farol-101");
            events.await(HideProgressDialogEvent.class);
            assertTrue(events.await(RetrofitErrorEvent.class).throwable instanceof IOException);
        } finally {
            events.stop();
        }
    }

    @Test
    public void refusedTokenEndsTheSessionUnlessARefreshTokenIsStored() {
        AppComponent component = AppApplication.App.appComponent;
        ErrorAction errorAction = component.errorActionProvider.get();
        EventBus bus = component.eventBusProvider.get();
        Logouts subscriber = new Logouts();
        List<LogoutEvent> logouts = subscriber.received;
        bus.register(subscriber);
        try {
            component.preferences().edit().putString("refreshToken", "r-1").commit();
            errorAction.accept(httpError(401, "invalid_grant"));
            assertEquals(0, logouts.size());

            component.preferences().edit().remove("refreshToken").commit();
            errorAction.accept(httpError(401, "invalid_grant"));
            errorAction.accept(httpError(403, "access_locked"));
            assertEquals(2, logouts.size());
            assertEquals(false, logouts.get(0).locked);
            assertEquals(true, logouts.get(1).locked);
        } finally {
            bus.unregister(subscriber);
        }
    }

    @Test
    public void refusedTokenWithoutAnErrorNameEndsTheSessionWhenNoRefreshTokenIsStored() {
        AppComponent component = AppApplication.App.appComponent;
        EventBus bus = component.eventBusProvider.get();
        Logouts subscriber = new Logouts();
        bus.register(subscriber);
        try {
            component.preferences().edit().remove("refreshToken").commit();
            component.errorActionProvider.get().accept(new HttpException(Response.error(401,
                    ResponseBody.create("{\"message\":\"expired\"}", MediaType.get("application/json")))));
            assertEquals(1, subscriber.received.size());
            assertEquals(false, subscriber.received.get(0).locked);
        } finally {
            bus.unregister(subscriber);
        }
    }

    public static final class Logouts {
        final List<LogoutEvent> received = new ArrayList<>();

        @Subscribe
        public void onLogout(LogoutEvent event) {
            received.add(event);
        }
    }

    private static HttpException httpError(int code, String error) {
        return new HttpException(Response.error(code, ResponseBody.create(
                "{\"error\":\"" + error + "\"}", MediaType.get("application/json"))));
    }
}
