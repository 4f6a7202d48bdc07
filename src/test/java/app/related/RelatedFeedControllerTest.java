package app.related;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.ads.event.ErrorEvent;
import app.bridge.ModuleBundle;
import app.bridge2.PlayerEventBridge;
import app.config.RelatedConfig;
import app.events.PlaybackEvent;
import app.events.PlaylistEvent;
import app.license.Capability;
import app.media2.MediaUtils;
import app.model3.ListHolder;
import app.player2.PlaybackController;
import app.playersetup.FullscreenHandlerHolder;
import com.jwplayer.pub.view.JWPlayerView;
import page.WebPlayerPage;
import player.events.JsEvaluator;
import playlist.PlaylistItem;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import sink.EventSink;
import stubs.server.StandInServer;
import tracks.AudioTrackRepository;
import visitors.OnWarningListener;

/**
 * The related feed behind the licence: the page's playlist events go through its bridge to the
 * dispatchers, and the feed comes from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedFeedControllerTest {
    static final List<String> FAROL_101_RELATED = Arrays.asList("v-farol-102", "v-farol-103", "v-farol-201",
            "v-farol-202", "v-farol-203", "c-farol-1", "c-farol-2");
    static StandInServer server;
    JWPlayerView view;
    RelatedFeedController feed;
    final List<ErrorEvent> warnings = new CopyOnWriteArrayList<>();
    final List<String> analytics = new CopyOnWriteArrayList<>();
    final List<Object> heard = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void backEnd() {
        server = TestBackEnd.server();
    }

    @Before
    public void player() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_player);
        view = activity.findViewById(R.id.jwplayer);
        shadowOf(Looper.getMainLooper()).idle();
        ModuleBundle modules = view.fullScreenModules;
        EventSink sink = new EventSink() {
            @Override
            public void setOrientation(int orientation) {
            }

            @Override
            public void post(String name, String payload) {
                analytics.add(name + " " + payload);
            }

            @Override
            public void send(String name, String payload) {
                analytics.add(name + " " + payload);
            }
        };
        feed = new RelatedFeedController(activity, modules.network, modules.buffering, view.handlerRegistry.dispatcher,
                new FeedEventLogger(sink), new FullscreenHandlerHolder());
        modules.network.addListener(PlaybackEvent.WARNING, (OnWarningListener) warnings::add);
        feed.listeners.add(new RelatedFeedController.FeedListener() {
            @Override
            public void onPlaylistUpdated(ListHolder holder) {
                heard.add(holder);
            }

            @Override
            public void onItemSelected(AudioTrackRepository repo) {
                heard.add(repo);
            }

            @Override
            public void onPlaylistLoaded(ListHolder holder) {
                heard.add(holder);
            }
        });
    }

    /** What the player's setup does with a config that has a related section. */
    void related(String url) {
        feed.relatedConfig = new RelatedConfig(url, "autoplay", 5);
        feed.fallbackUrl = url;
        feed.fileUrl = url;
        feed.eventBus.addListener(PlaybackEvent.ERROR, feed);
        feed.playerEvents.addListener(PlaylistEvent.PLAYLIST_ITEM, feed);
        feed.playerEvents.addListener(PlaylistEvent.PLAYLIST, feed);
    }

    static JSONObject item(String id) throws Exception {
        return new JSONObject().put("mediaid", id).put("title", id)
                .put("file", server.baseUrl() + "streams/vod/" + id + ".m3u8");
    }

    /** The page's playlist event for these videos, then its playlistItem event for the first. */
    void play(String... ids) throws Exception {
        PlayerEventBridge<?> page = (PlayerEventBridge<?>) ((WebPlayerPage) Shadow.extract(view.webView))
                .getJavascriptInterface("PlaylistBridge");
        JSONArray playlist = new JSONArray();
        for (String id : ids) {
            playlist.put(item(id));
        }
        page.onEvent(PlaylistEvent.PLAYLIST.ordinal(), new JSONObject().put("playlist", playlist).toString());
        page.onEvent(PlaylistEvent.PLAYLIST_ITEM.ordinal(), new JSONObject().put("index", 0).put("item", item(ids[0])).toString());
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    <T> T first(Class<T> type) throws InterruptedException {
        await(() -> heard.stream().anyMatch(type::isInstance));
        return type.cast(heard.stream().filter(type::isInstance).findFirst().get());
    }

    static List<String> ids(ListHolder holder) {
        List<String> ids = new ArrayList<>();
        for (Object item : holder.items) {
            ids.add(((PlaylistItem) item).mediaId);
        }
        return ids;
    }

    @Test
    public void aVideoWithAJsonRelatedFeedListsTheOtherVideosOfItsProgramme() throws Exception {
        related(server.baseUrl() + "related/MEDIAID.json");
        play("v-farol-101", "v-farol-102");
        ListHolder feedList = first(ListHolder.class);
        assertEquals(FAROL_101_RELATED, ids(feedList));
        PlaylistItem second = (PlaylistItem) feedList.items.get(0);
        assertEquals(server.baseUrl() + "streams/vod/v-farol-102.m3u8", second.file);
        assertEquals(server.baseUrl() + "images/background/v-farol-102", second.imageUrl);
        // Before the feed, the player's own next item is announced.
        AudioTrackRepository next = first(AudioTrackRepository.class);
        assertEquals("v-farol-102", next.item.mediaId);
        assertEquals("playlist", next.mode);
    }

    @Test
    public void anRssRelatedFeedListsTheSameItems() throws Exception {
        related(server.baseUrl() + "related/MEDIAID.xml");
        play("v-farol-101", "v-farol-102");
        ListHolder feedList = first(ListHolder.class);
        assertEquals(FAROL_101_RELATED, ids(feedList));
        PlaylistItem second = (PlaylistItem) feedList.items.get(0);
        assertEquals(server.baseUrl() + "streams/vod/v-farol-102.m3u8", second.file);
        assertEquals(server.baseUrl() + "images/background/v-farol-102", second.imageUrl);
        assertTrue(second.description.length() > 0);
    }

    @Test
    public void atTheLastItemTheFeedPlaysAsADiscoveryPlaylist() throws Exception {
        related(server.baseUrl() + "related/MEDIAID.json");
        play("v-cozinha-101");
        AudioTrackRepository chosen = first(AudioTrackRepository.class);
        assertEquals("v-cozinha-102", chosen.item.mediaId);
        assertEquals("discovery", chosen.mode);
        assertEquals(Arrays.asList("v-cozinha-102", "c-cozinha-1"), ids(first(ListHolder.class)));
        assertTrue(analytics.get(0).startsWith("playlist {"));
    }

    @Test
    public void aFeedThatFailsGivesTheCodesWarning() throws Exception {
        related(server.baseUrl() + "related/MEDIAID.json");
        play("v-missing", "v-farol-101");
        await(() -> !warnings.isEmpty());
        assertEquals(302400, warnings.get(0).code);
        assertEquals("Error code: 302400 Related Feed NetworkError", warnings.get(0).message);
        assertTrue(heard.stream().noneMatch(ListHolder.class::isInstance));
    }

    @Test
    public void feedErrorsOfEachKindGiveTheirOwnCodes() throws Exception {
        RelatedErrorHandler errors = feed.errorHandler;
        com.android.volley.RequestQueue queue = FullscreenHandlerHolder.getFullscreenHandler(view.getContext());
        new RelatedResponseCallback(errors, queue, 1).onResponse(new JSONObject("{\"title\":\"no playlist\"}"));
        new RelatedResponseCallback(errors, queue, 0).onResponse("");
        new RelatedResponseCallback(errors, queue, 0).onResponse("<rss><channel><item><title>x</title>");
        new RelatedErrorCallback(errors, queue, 1).onErrorResponse(new TimeoutError());
        new RelatedErrorCallback(errors, queue, 1).onErrorResponse(
                new ServerError(new NetworkResponse(503, new byte[0], false, 0, new ArrayList<>())));
        // With no URL from the item or the config, the feed is unavailable.
        related(null);
        play("v-farol-101");
        await(() -> warnings.size() == 6);
        List<Integer> codes = new ArrayList<>();
        for (ErrorEvent warning : warnings) {
            codes.add(warning.code);
        }
        assertEquals(Arrays.asList(302611, 302602, 302601, 302001, 302599, -1), codes);
        assertEquals("Related file URI unavailable", warnings.get(5).message);
    }

    @Test
    public void aFeedTracksTextIsItsLabel() throws Exception {
        new RelatedResponseCallback(feed.errorHandler, FullscreenHandlerHolder.getFullscreenHandler(view.getContext()), 0)
                .onResponse("<rss xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><item><title>A</title>"
                        + "<media:content url=\"a.m3u8\"/><track>Português</track></item></channel></rss>");
        PlaylistItem item = (PlaylistItem) first(ListHolder.class).items.get(0);
        assertEquals("a.m3u8", item.file);
        assertEquals("Português", item.tracks.get(0).label);
    }

    @Test
    public void aFeedsOwnThumbnailAndContentBeforeItsItemsAreSkipped() throws Exception {
        new RelatedResponseCallback(feed.errorHandler, FullscreenHandlerHolder.getFullscreenHandler(view.getContext()), 0)
                .onResponse("<rss xmlns:media=\"http://search.yahoo.com/mrss/\"><channel><media:thumbnail url=\"c.jpg\"/>"
                        + "<media:content url=\"c.m3u8\"/><item><title>A</title><media:content url=\"a.m3u8\"/></item></channel></rss>");
        PlaylistItem item = (PlaylistItem) first(ListHolder.class).items.get(0);
        assertEquals("A", item.title);
        assertEquals("a.m3u8", item.file);
        assertTrue(warnings.isEmpty());
    }

    @Test
    public void choosingAnItemLoadsAndPlaysItOnThePage() throws Exception {
        List<String> scripts = new ArrayList<>();
        // What the script executor does once the page is ready: evaluate in the player's web view.
        JsEvaluator page = new JsEvaluator() {
            @Override
            public void evaluate(String script, boolean deferred, boolean block, Capability... sources) {
                scripts.add(script);
                view.webView.evaluateJavascript(script, null);
            }
        };
        related(server.baseUrl() + "related/MEDIAID.json");
        PlaylistItem chosen = MediaUtils.createAdAnalytics().parse(item("v-farol-103"));
        new PlaybackController(page, view.stateTracker, null, feed).loadItem(chosen, 2, 5);
        assertEquals(2, scripts.size());
        JSONObject loaded = new JSONObject(scripts.get(0).replaceAll("^playerInstance\\.load\\((.*)\\);$", "$1"));
        assertEquals(server.baseUrl() + "streams/vod/v-farol-103.m3u8", loaded.getString("file"));
        assertEquals("playerInstance.play(true);", shadowOf(view.webView).getLastEvaluatedJavascript());
        assertEquals(Arrays.asList(chosen), view.stateTracker.config.playlistItems);
        assertEquals(feed.relatedConfig, view.stateTracker.config.relatedConfig);
        JSONObject play = new JSONObject(analytics.get(0).substring("play ".length()));
        assertEquals(2, play.getInt("position"));
        assertEquals("v-farol-103", play.getJSONObject("item").getString("mediaid"));
    }

    @Test
    public void aChosenItemsSourcesAndDurationReachThePage() throws Exception {
        List<String> scripts = new ArrayList<>();
        related(server.baseUrl() + "related/MEDIAID.json");
        String file = server.baseUrl() + "streams/vod/v-farol-103.m3u8";
        PlaylistItem chosen = MediaUtils.createAdAnalytics().parse(new JSONObject().put("mediaid", "v-farol-103")
                .put("duration", 2610).put("sources", new JSONArray().put(new JSONObject().put("file", file))));
        JsEvaluator page = new JsEvaluator() {
            @Override
            public void evaluate(String script, boolean deferred, boolean block, Capability... sources) {
                scripts.add(script);
            }
        };
        new PlaybackController(page, view.stateTracker, null, feed).loadItem(chosen, 0, 5);
        JSONObject loaded = new JSONObject(scripts.get(0).replaceAll("^playerInstance\\.load\\((.*)\\);$", "$1"));
        assertEquals(2610, loaded.getInt("duration"));
        assertEquals(file, loaded.getJSONArray("sources").getJSONObject(0).getString("file"));
    }
}
