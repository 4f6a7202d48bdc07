package pt.iol.tviplayer.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import events.HomeContentEvent;
import events.PremiumUserEvent;
import pt.iol.tviplayer.androidtv.ui.base.activities.MainActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.SplashScreenActivity;

/** The start-up: the launcher's home-page fetch, session refresh and subscription check. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private ActivityController<SplashScreenActivity> splash;

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    @After
    public void closeTheSplash() {
        splash.pause().stop().destroy();
    }

    /** Launches the app as the TV does and returns the screen the splash opens. */
    private Intent start(Intent launch) {
        splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        TestBackEnd.waitFor("the splash to finish", () -> splash.get().isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void aGuestGetsTheHomeScreenOnceTheHomePageIsCached() {
        assertEquals(SplashScreenActivity.class.getName(), launchIntent().getComponent().getClassName());
        Intent home = start(launchIntent());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(6, AppApplication.App.appComponent.tviPlayerManagerProvider.get().getHomeRails().size());
    }

    @Test
    public void aStoredSessionIsRefreshedAndItsSubscriptionCheckedBeforeTheHomeScreen() {
        SharedPreferences preferences = AppApplication.App.appComponent.preferences();
        String refreshToken = TestBackEnd.deviceLogin("u-marta");
        preferences.edit().putString("userId", "u-marta").putString("refreshToken", refreshToken).commit();
        TestBackEnd.Events events = new TestBackEnd.Events(AppApplication.App.appComponent.eventBusProvider.get());

        Intent home = start(launchIntent());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(preferences.getBoolean("isSubscribed", false));
        assertFalse(preferences.getString("accessToken", "").isEmpty());
        assertTrue(events.await(PremiumUserEvent.class).premium);
        events.stop();
    }

    @Test
    public void aRefusedSubscriptionCheckStartsAsNotSubscribed() {
        SharedPreferences preferences = AppApplication.App.appComponent.preferences();
        // the token is u-marta's, so the server refuses the check for u-rui
        preferences.edit().putString("userId", "u-rui").putString("refreshToken", TestBackEnd.deviceLogin("u-marta"))
                .putBoolean("isSubscribed", true).commit();
        Intent home = start(launchIntent());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(preferences.getBoolean("isSubscribed", true));
    }

    @Test
    public void twoHomePagesReachingTheSplashBeforeItPausesStartTheHomeScreenOnce() {
        splash = Robolectric.buildActivity(SplashScreenActivity.class, launchIntent()).setup();
        EventBus bus = AppApplication.App.appComponent.eventBusProvider.get();
        bus.post(new HomeContentEvent(null, false));
        bus.post(new HomeContentEvent(null, true));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }
}
