package pt.iol.tviplayer.androidtv.ui.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import events.UserReceivedEvent;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.user.Profile;

/** The device login: a code from the server, confirmed by the user on the account page. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ActivityController<LoginActivity> controller;
    private LoginActivity login;
    private List<String> pageViews;

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    @Before
    public void showTheCode() {
        EventBus.getDefault().removeAllStickyEvents();
        pageViews = TestBackEnd.recordPageViews();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        login = controller.get();
        TestBackEnd.waitFor("the login code", () -> login.loginCode.getText().length() > 0);
        // the connect button works after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
    }

    @Test
    public void aConfirmedCodeLogsTheUserInAndClosesTheScreen() {
        assertEquals(List.of("TV Login"), pageViews);
        assertNotNull(login.qrCode.getDrawable());
        TestBackEnd.server().confirmCode(login.loginCode.getText().toString(), "u-marta");
        login.loginConnectButton.performClick();
        TestBackEnd.waitFor("the login screen to close", login::isFinishing);

        SharedPreferences preferences = AppApplication.App.appComponent.preferences();
        assertEquals("u-marta", preferences.getString("userId", ""));
        assertEquals("Marta Lopes", preferences.getString("userName", ""));
        assertFalse(preferences.getString("refreshToken", "").isEmpty());
        assertTrue(preferences.getBoolean("isSubscribed", false));
    }

    @Test
    public void anUnconfirmedCodeShowsTheServersMessageAndWaits() {
        login.loginConnectButton.performClick();
        TestBackEnd.waitFor("the server's message", () -> dialogMessage() != null && !dialogMessage().contains("Ocorreu"));
        assertFalse(login.isFinishing());
        assertEquals("", AppApplication.App.appComponent.preferences().getString("refreshToken", ""));
    }

    @Test
    public void anUnverifiedUserIsToldSoAndNotLoggedIn() {
        Profile unverified = new Gson().fromJson("{\"id\": \"u-new\", \"verified\": false}", Profile.class);
        EventBus.getDefault().postSticky(new UserReceivedEvent(unverified));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.erronoregistoverified), dialogMessage());
        assertEquals("", AppApplication.App.appComponent.preferences().getString("userId", ""));
        assertFalse(login.isFinishing());
    }
}
