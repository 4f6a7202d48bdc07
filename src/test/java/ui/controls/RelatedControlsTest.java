package ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.bridge2.PlayerEventBridge;
import app.config.RelatedConfig;
import app.config.ViewHost;
import app.events.PlaylistEvent;
import app.events.SeekEvent;
import app.events.ViewableEvent;
import app.media2.MediaUtils;
import app.player.PlayerController;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.NextUpView;
import com.jwplayer.ui.views.PlaylistView;
import page.WebPlayerPage;
import player.events.SourceGroup;
import playlist.PlaylistItem;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import stubs.server.StandInServer;

/**
 * The next-up card and the playlist with its related items, as the player view builds them, behind
 * the licence: the page leaves setup unanswered, the test plays its playlist and time events, and
 * the related feed comes from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedControlsTest {
    static StandInServer server;
    JWPlayerView view;
    ControlsContainerView container;

    @BeforeClass
    public static void backEnd() {
        server = TestBackEnd.server();
    }

    @Before
    public void player() throws Exception {
        WebPlayerPage.answersSetup = false;
        // The player's layout is set before the activity resumes, as the player screen does.
        ActivityController<ComponentActivity> activity = Robolectric.buildActivity(ComponentActivity.class).create();
        activity.get().setContentView(R.layout.activity_player);
        activity.start().resume().visible();
        view = activity.get().findViewById(R.id.jwplayer);
        idle();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ControlsContainerView) {
                container = (ControlsContainerView) view.getChildAt(i);
            }
        }
        // A video with a related feed; it is the playlist's last item, so the feed plays after it.
        ViewHost.Builder config = new ViewHost.Builder();
        config.items = Collections.singletonList(MediaUtils.createAdAnalytics().parse(item("v-farol-101")));
        config.relatedConfig = new RelatedConfig(server.baseUrl() + "related/MEDIAID.json", "autoplay", 5);
        ((PlayerController) view.getPlayer()).config.setupPlayer(config.build());
        PlayerEventBridge<?> page = bridge("PlaylistBridge");
        page.onEvent(PlaylistEvent.PLAYLIST.ordinal(),
                new JSONObject().put("playlist", new JSONArray().put(item("v-farol-101"))).toString());
        page.onEvent(PlaylistEvent.PLAYLIST_ITEM.ordinal(),
                new JSONObject().put("index", 0).put("item", item("v-farol-101")).toString());
        PlaylistView playlist = container.getPlaylistView();
        await(() -> playlist.viewModel.overlayItemsLiveData.getValue() != null);
    }

    @After
    public void answerAgain() {
        WebPlayerPage.answersSetup = true;
    }

    static JSONObject item(String id) throws Exception {
        return new JSONObject().put("mediaid", id).put("title", id)
                .put("file", server.baseUrl() + "streams/vod/" + id + ".m3u8");
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    PlayerEventBridge<?> bridge(String name) {
        return (PlayerEventBridge<?>) ((WebPlayerPage) Shadow.extract(view.webView)).getJavascriptInterface(name);
    }

    void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    String sent(String prefix) {
        for (SourceGroup group : view.scripts.queue.pending) {
            if (group.name.startsWith(prefix)) {
                return group.name;
            }
        }
        return null;
    }

    @Test
    public void theVideosEndShowsTheRelatedItemsInThePlaylist() throws Exception {
        List<String> ids = new ArrayList<>();
        for (PlaylistItem item : container.getPlaylistView().playlistAdapter.items) {
            ids.add(item.mediaId);
        }
        assertEquals(Arrays.asList("v-farol-102", "v-farol-103", "v-farol-201", "v-farol-202", "v-farol-203",
                "c-farol-1", "c-farol-2"), ids);
        bridge("PlaylistBridge").onEvent(PlaylistEvent.PLAYLIST_COMPLETE.ordinal(), "{}");
        idle();
        assertEquals(View.VISIBLE, container.getPlaylistView().getVisibility());
    }

    void at(int position) {
        bridge("SeekBridge").onEvent(SeekEvent.TIME.ordinal(), "{\"position\":" + position + ",\"duration\":120}");
        idle();
    }

    @Test
    public void theNextUpCardShowsNearTheEndAndCountsDownToTheNextItem() {
        NextUpView card = container.getNextUpView();
        // The view's first viewability check, then the page's viewable event that agrees with it:
        // the card counts down while the player is viewable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        bridge("ViewableBridge").onEvent(ViewableEvent.VIEWABLE.ordinal(), "{\"viewable\":1}");
        at(100);
        assertEquals(View.GONE, card.getVisibility());
        at(112);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("O barco perdido", card.titleText.getText().toString());
        assertEquals("Next up in 8", card.nextUpLabel.getText().toString());
        at(115);
        assertEquals("Next up in 5", card.nextUpLabel.getText().toString());
    }

    @Test
    public void choosingAnItemInThePlaylistPlaysIt() throws Exception {
        bridge("PlaylistBridge").onEvent(PlaylistEvent.PLAYLIST_COMPLETE.ordinal(), "{}");
        idle();
        RecyclerView list = container.getPlaylistView().playlistList;
        list.measure(0, 0);
        list.layout(0, 0, 1280, 300);
        list.getChildAt(1).performClick();
        idle();
        JSONObject loaded = new JSONObject(sent("playerInstance.load(").replaceAll("^playerInstance\\.load\\((.*)\\);$", "$1"));
        assertEquals(server.baseUrl() + "streams/vod/v-farol-103.m3u8", loaded.getString("file"));
    }
}
