package pt.iol.tviplayer.androidtv.ui.base.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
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

import channelui.LiveChannelCard;
import device.Decoders;
import events.HomeContentEvent;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItemDetail;
import pt.iol.tviplayer.androidtv.ui.base.activities.MainActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;

/**
 * The live channels of the home screen against the stand-in server: the muted preview of a
 * focused channel card and the live playback request of a clicked channel or live highlight.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelsTest {
    private ActivityController<MainActivity> home;
    private SharedPreferences preferences;

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    /** The home screen with the cached home page and a stream token, as after the splash. */
    @Before
    public void openTheHomeScreen() {
        Decoders.install();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device");
        TestBackEnd.Events events = new TestBackEnd.Events(AppApplication.App.appComponent.eventBusProvider.get());
        AppApplication.App.appComponent.tviPlayerManagerProvider.get().loadHomePage(true);
        events.await(HomeContentEvent.class);
        TestBackEnd.awaitHomePageCached();
        events.stop();
        preferences = AppApplication.App.appComponent.preferences();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackEnd.waitFor("the stream token", () -> !preferences.getString("videowmstk", "").isEmpty());
    }

    @After
    public void closeTheHomeScreen() {
        TestBackEnd.server().setCountry("pt");
        home.pause().stop().destroy();
    }

    private List<LiveChannelCard> cards() {
        List<LiveChannelCard> cards = new ArrayList<>();
        collect(home.get().getWindow().getDecorView(), cards);
        return cards;
    }

    private static void collect(View view, List<LiveChannelCard> cards) {
        if (view instanceof LiveChannelCard) {
            cards.add((LiveChannelCard) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }

    private static PlayerView preview(LiveChannelCard card) {
        return card.findViewById(R.id.player_view);
    }

    private static void awaitPreview(LiveChannelCard card) {
        TestBackEnd.waitFor("the preview to play", () -> preview(card).getVisibility() == View.VISIBLE
                && preview(card).getPlayer() != null && preview(card).getPlayer().isPlaying());
        assertEquals(0f, preview(card).getPlayer().getVolume(), 0f);
        assertEquals(View.GONE, card.findViewById(R.id.processing_live).getVisibility());
    }

    private Intent awaitStartedActivity() {
        Intent[] started = new Intent[1];
        TestBackEnd.waitFor("a started activity",
                () -> (started[0] = shadowOf(home.get()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aFocusedPreviewChannelPlaysMutedUntilTheCardIsLeft() {
        List<LiveChannelCard> cards = cards();
        LiveChannelCard norte = cards.get(0);
        assertEquals("554a58200cf203057812d86b", norte.getChannel().getId());
        norte.requestFocus();
        awaitPreview(norte);
        Player player = preview(norte).getPlayer();
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString()
                .endsWith("?wmsAuthSign=" + preferences.getString("videowmstk", "")));

        // the third channel has no preview; leaving the first releases its player
        LiveChannelCard mundo = cards.get(2);
        mundo.requestFocus();
        assertEquals(View.GONE, preview(norte).getVisibility());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertEquals(null, preview(mundo).getPlayer());
    }

    @Test
    public void aClickedChannelOpensThePlayerWithItsExtras() {
        LiveChannelCard norte = cards().get(0);
        norte.requestFocus();
        norte.performClick();

        Intent player = awaitStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("554a58200cf203057812d86b", player.getStringExtra("channelId"));
        assertEquals("Canal Norte", player.getStringExtra("channelTitle"));
        assertEquals(TestBackEnd.server().baseUrl() + "streams/live/554a58200cf203057812d86b.m3u8?wmsAuthSign="
                + preferences.getString("videowmstk", ""), player.getStringExtra("channelUrl"));
        assertEquals("/stand-in/canal-norte", player.getStringExtra("channelAdUnit"));
        assertFalse(player.getBooleanExtra("channelDAI", true));
        assertEquals("Canal Norte", ((LiveItemDetail) player.getSerializableExtra("channel")).getTitulo());
        // the card's preview is released for the full-screen player, and the card kept for the return
        assertEquals(View.GONE, preview(norte).getVisibility());
        assertSame(norte, home.get().contentManager);
    }

    @Test
    public void aLiveHighlightOpensItsChannelInThePlayer() {
        HomeFragment fragment = (HomeFragment) home.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_browse_fragment);
        fragment.onItemClicked(null, AppApplication.App.appComponent.tviPlayerManagerProvider.get()
                .getHomeRails().get(0).getDestaques().get(1), null, null);

        Intent player = awaitStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("554a58200cf203057812d86b", player.getStringExtra("channelId"));
    }

    @Test
    public void aChannelBlockedInTheViewersCountryShowsTheBlockScreen() {
        TestBackEnd.server().setCountry("es");
        cards().get(2).performClick();

        TestBackEnd.waitFor("the block screen", () -> home.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_browse_fragment) instanceof BlockedVideoFragment);
        Fragment blocked = home.get().getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
        assertEquals("geoblock1", blocked.getArguments().getString("messageType"));
        assertEquals(null, shadowOf(home.get()).getNextStartedActivity());
    }
}
