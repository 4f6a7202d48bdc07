package pt.iol.tviplayer.androidtv.core.api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;


import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.api.LoginApi;
import di.AppComponent;
import events.PremiumUserEvent;
import events.UserReceivedEvent;
import events.WmsTokenEvent;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.login.LoginCodeResponseModel;

/**
 * The user and session calls against the stand-in server: a device login's tokens through
 * ApiClient, then the subscription check and the profile through the manager the component
 * builds, each ending as its event on the app's bus.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionManagerTest {
    private AppComponent component;
    private UserSessionManager manager;
    private TestBackEnd.Events events;

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    @Before
    public void setUp() {
        component = AppApplication.App.appComponent;
        manager = component.userSessionManagerProvider.get();
        events = new TestBackEnd.Events(component.eventBusProvider.get());
    }

    @After
    public void tearDown() {
        events.stop();
    }

    @Test
    public void confirmedDeviceLoginGivesASubscribedUsersProfile() {
        LoginApi auth = ApiClient.INSTANCE.getAuthService();
        String code = TestBackEnd.call(auth.generateLoginCode()).body.getUserCode();
        // before the user confirms it on the account page, the code gives no token
        assertFalse(TestBackEnd.call(auth.requestAuthCode(code)).isSuccessful());
        TestBackEnd.server().confirmCode(code, "u-marta");
        LoginCodeResponseModel confirmed = TestBackEnd.call(auth.requestAuthCode(code)).body;

        SharedPreferences preferences = component.preferences();
        preferences.edit().putString("userId", "u-marta")
                .putString("refreshToken", confirmed.getRefereshToken()).commit();
        manager.refreshSubscription(RuntimeEnvironment.getApplication(), true);
        assertTrue(events.await(PremiumUserEvent.class).premium);
        assertTrue(preferences.getBoolean("isSubscribed", false));

        manager.loadProfile(preferences.getString("accessToken", ""));
        UserReceivedEvent user = events.await(UserReceivedEvent.class);
        assertEquals("u-marta", user.user.getId());
        assertTrue(user.user.isVerified());
    }

    @Test
    public void aRecentCheckIsReusedAndAGuestIsNotPremium() {
        SharedPreferences preferences = component.preferences();
        preferences.edit().putBoolean("isSubscribed", true).putLong("lastPremiumCheckedTs", System.currentTimeMillis()).commit();
        manager.refreshSubscription(RuntimeEnvironment.getApplication(), false);
        assertTrue(events.await(PremiumUserEvent.class).premium);

        preferences.edit().putLong("lastPremiumCheckedTs", System.currentTimeMillis() - 11 * 60 * 1000).commit();
        manager.refreshSubscription(RuntimeEnvironment.getApplication(), false);
        assertFalse(events.await(PremiumUserEvent.class).premium);
        assertFalse(preferences.getBoolean("isSubscribed", true));
    }

    @Test
    public void streamTokenArrivesAsText() {
        manager.loadStreamInfo(false, "device-1");
        WmsTokenEvent event = events.await(WmsTokenEvent.class);
        assertTrue(event.tracker.read().matches("\\w+"));
    }
}
