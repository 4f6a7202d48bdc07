package pt.iol.tviplayer.androidtv.ui.base.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import account.LogoutEvent;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.ui.base.activities.UserSettingsActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.VersionSettingsActivity;

/** The settings screens: the user's (name, e-mail, log out) and the version's legal documents. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SharedPreferences preferences;

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    @Before
    public void signIn() {
        EventBus.getDefault().removeAllStickyEvents();
        preferences = AppApplication.App.appComponent.preferences();
        preferences.edit().putString("userId", "u-marta").putString("userName", "Marta Lopes")
                .putString("userEmail", "marta@mail.example").putString("accessToken", "a")
                .putString("refreshToken", "r").putBoolean("isSubscribed", true).commit();
    }

    /** Opens the user's settings and answers the logout question; returns the settings screen. */
    private ActivityController<UserSettingsActivity> answerTheLogoutQuestion(String answer) {
        ActivityController<UserSettingsActivity> screen = Robolectric.buildActivity(UserSettingsActivity.class).setup();
        UserSettingsFragment settings = (UserSettingsFragment) screen.get().getFragmentManager()
                .findFragmentById(R.id.user_settings_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Marta Lopes", settings.findPreference("prefs_profile_name").getTitle());
        assertEquals("marta@mail.example", settings.findPreference("prefs_profile_email").getTitle());

        settings.findPreference("prefs_profile_logout").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment question = (PreferenceFragment) settings.getChildFragmentManager().getFragments().get(0);
        assertTrue(question != settings.preferenceFragment);
        question.findPreference(answer).performClick();
        assertTrue(screen.get().isFinishing());
        return screen;
    }

    @Test
    public void theUserSettingsShowTheUserAndLogOutOnYesOnly() {
        TestBackEnd.Events events = new TestBackEnd.Events(AppApplication.App.appComponent.eventBusProvider.get());
        answerTheLogoutQuestion("prefs_profile_logout_no").pause().stop().destroy();
        assertTrue(preferences.getBoolean("isSubscribed", false));
        assertEquals("u-marta", preferences.getString("userId", ""));

        answerTheLogoutQuestion("prefs_profile_logout_yes").pause().stop().destroy();
        events.await(LogoutEvent.class);
        events.stop();
        assertFalse(preferences.getBoolean("isSubscribed", true));
        assertEquals("", preferences.getString("userId", ""));
        assertEquals("", preferences.getString("refreshToken", ""));
    }

    @Test
    public void eachLegalDocumentShowsItsAddress() {
        ActivityController<VersionSettingsActivity> screen = Robolectric.buildActivity(VersionSettingsActivity.class).setup();
        VersionSettingsFragment settings = (VersionSettingsFragment) screen.get().getFragmentManager()
                .findFragmentById(R.id.version_settings_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        int[][] documents = {{R.string.privacy_policy_id, R.string.privacy_policy_url},
                {R.string.cookies_policy_id, R.string.cookies_policy_url},
                {R.string.terms_and_conditions_id, R.string.terms_and_conditions_url},
                {R.string.terms_and_general_conditions_id, R.string.terms_and_general_conditions_url}};
        for (int[] document : documents) {
            settings.findPreference(screen.get().getString(document[0])).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertTrue(shadowOf(dialog).getMessage().toString().endsWith("\n" + screen.get().getString(document[1])));
            dialog.dismiss();
        }
        screen.pause().stop().destroy();
    }
}
