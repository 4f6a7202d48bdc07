package pt.iol.tviplayer.androidtv.ui.base.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import di.AppComponent;
import events.HomeContentEvent;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.HomeRailItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.VodInfo;
import pt.iol.tviplayer.androidtv.ui.base.activities.LoginActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.MainActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;

/**
 * A video clicked on the home screen: the rights check against the stand-in server opens the
 * player screen with the video's extras, or the blocked-content screen over the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {
    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    private ActivityController<MainActivity> main;
    private HomeFragment home;
    private List<HomeRailItem> rails;

    @Before
    public void openTheHomeScreen() {
        AppComponent component = AppApplication.App.appComponent;
        TestBackEnd.Events events = new TestBackEnd.Events(component.eventBusProvider.get());
        component.tviPlayerManagerProvider.get().loadHomePage(true);
        events.await(HomeContentEvent.class);
        TestBackEnd.awaitHomePageCached();
        events.stop();
        rails = component.tviPlayerManagerProvider.get().getHomeRails();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
    }

    @After
    public void closeIt() {
        TestBackEnd.server().setCountry("pt");
        main.pause().stop().destroy();
    }

    private Multimedia popular(String id) {
        for (Multimedia item : rails.get(2).getMultimedias()) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        throw new AssertionError(id + " is not a popular video");
    }

    private Intent nextStarted() {
        Intent[] started = new Intent[1];
        TestBackEnd.waitFor("a screen to open", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    private BlockedVideoFragment blockedScreen() {
        TestBackEnd.waitFor("the blocked screen", () -> blocked() != null && blocked().isResumed());
        assertTrue(home.isVisible());
        return blocked();
    }

    private BlockedVideoFragment blocked() {
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BlockedVideoFragment) {
                return (BlockedVideoFragment) fragment;
            }
        }
        return null;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aFreeVideoOpensThePlayerScreenWithTheVideosExtras() {
        home.onItemClicked(null, popular("v-farol-201"), null, null);
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("v-farol-201", ((VodInfo) player.getSerializableExtra("vod")).getId());
        assertEquals("v-farol-201", player.getStringExtra("vodId"));
        assertTrue(player.getStringExtra("vodUrl").endsWith("streams/vod/v-farol-201.m3u8"));
        assertEquals("v-farol-202", ((VodInfo) player.getSerializableExtra("nextEpisode")).getId());
        assertEquals(2610, player.getIntExtra("vodDuration", 0));
        assertEquals("integra", player.getStringExtra("vodType"));
        assertEquals("O regresso", player.getStringExtra("vodTitle"));
        assertEquals("p-farol", player.getStringExtra("vodProgramId"));
        assertEquals("Farol das Gaivotas", player.getStringExtra("vodProgramTitle"));
    }

    @Test
    public void aVideoWithoutAUrlShowsTheUnavailableDialogAndIsNotRequested() {
        Multimedia noUrl = AppApplication.App.appComponent.gsonProvider.get()
                .fromJson("{\"id\":\"v-farol-201\",\"tipoDestaque\":\"VOD\",\"url\":\"\"}", Multimedia.class);
        home.onItemClicked(null, noUrl, null, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().contains("indisponível"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aVideoThatNeedsASignInOffersTheLogin() {
        home.onItemClicked(null, popular("v-cozinha-101"), null, null);
        BlockedVideoFragment blocked = blockedScreen();
        assertEquals(main.get().getString(R.string.blocked_login), text(blocked, R.id.blocked_message));
        assertTrue(blocked.getView().findViewById(R.id.blocked_login).hasFocus());

        blocked.getView().findViewById(R.id.blocked_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        TestBackEnd.waitFor("the blocked screen to go", () -> blocked() == null);
        assertTrue(home.isVisible());
    }

    @Test
    public void eachOtherBlockReasonShowsItsMessageAndItsButtonUncoversTheHomeScreen() {
        main.get().getSharedPreferences("TVIPLAYERTV", 0).edit().putString("userId", "u-rui").commit();
        String[][] cases = {
                // a video for subscribers, a user without a subscription
                {"v-vales-101", "subscribe"},
                // a clip that no one may see here
                {"c-farol-2", "block"},
                // a video for Portugal, seen from Spain
                {"v-perguntas-101", "geoblock0"},
                // a channel for Portugal, seen from Spain
                {"ch-mundo", "geoblock1"}};
        int[] messages = {R.string.blocked_subscribe, R.string.blocked_block, R.string.blocked_geoblock0,
                R.string.blocked_geoblock1};
        for (int i = 0; i < cases.length; i++) {
            if (cases[i][1].startsWith("geoblock")) {
                TestBackEnd.server().setCountry("es");
            }
            if (cases[i][0].startsWith("ch-")) {
                home.onItemClicked(null, rails.get(1).getLives().get(2), null, null);
            } else {
                home.playVod(cases[i][0]);
            }
            BlockedVideoFragment blocked = blockedScreen();
            assertEquals(cases[i][1], main.get().getString(messages[i]), text(blocked, R.id.blocked_message));
            assertEquals(cases[i][1], "subscribe".equals(cases[i][1]),
                    blocked.getView().findViewById(R.id.blocked_login).getVisibility() == View.VISIBLE);

            blocked.getView().findViewById(R.id.blocked_close).performClick();
            TestBackEnd.waitFor("the blocked screen to go", () -> blocked() == null);
            assertTrue(home.isVisible());
            assertNull(home.getView().findViewById(R.id.blocked_message));
        }
    }
}
