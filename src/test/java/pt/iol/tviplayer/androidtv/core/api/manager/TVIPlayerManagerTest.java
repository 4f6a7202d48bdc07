package pt.iol.tviplayer.androidtv.core.api.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.analytics.LiveRightsConsumer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

import cache.JsonCache;
import di.AppComponent;
import events.AllowLivePlayerEvent;
import events.AllowPlayerEvent;
import events.BlockVideoPlayerEvent;
import events.HomeContentEvent;
import events.LiveBlockEvent;
import events.LiveDetailEvent;
import events.MultimediaElemsEvent;
import events.ProgramDetailsEvent;
import events.RetrofitErrorEvent;
import events.SearchEvent;
import events.VodInfoEvent;
import http.ApiResponse;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.HomeRailItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

/**
 * The catalogue and rights calls of the manager the component builds, against the stand-in
 * server: each result reaches a subscriber of the app's bus as its event.
 */
@RunWith(RobolectricTestRunner.class)
public class TVIPlayerManagerTest {
    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    private AppComponent component;
    private TVIPlayerManager manager;
    private TestBackEnd.Events events;

    @Before
    public void setUp() {
        component = AppApplication.App.appComponent;
        manager = component.tviPlayerManagerProvider.get();
        events = new TestBackEnd.Events(component.eventBusProvider.get());
    }

    @After
    public void tearDown() {
        events.stop();
    }

    @Test
    public void homePageIsCachedForTheRowsAndAnnounced() {
        manager.loadHomePage(true);
        HomeContentEvent event = events.await(HomeContentEvent.class);
        assertTrue(event.refresh);
        TestBackEnd.awaitHomePageCached();
        assertNull(event.error);

        List<HomeRailItem> rails = manager.getHomeRails();
        assertEquals(6, rails.size());
        assertEquals("LIVE", rails.get(1).getRailType());
        assertEquals(3, rails.get(1).getLives().size());
        // the popular videos, read back by another cache instance as MainActivity does
        LinkedHashMap<String, Multimedia> popular = (LinkedHashMap<String, Multimedia>) new JsonCache(
                RuntimeEnvironment.getApplication()).get("tv_popular_v2",
                new TypeToken<LinkedHashMap<String, Multimedia>>() { }.getType());
        assertTrue(popular.containsKey("v-farol-201"));
    }

    @Test
    public void rightsCheckAllowsAFreeVideoAndBlocksAPaidOneWithTheServersReason() {
        manager.loadVodInfo("v-farol-101");
        VodInfoEvent info = events.await(VodInfoEvent.class, e -> e.vodInfo.getId().equals("v-farol-101"));
        assertEquals("v-farol-101", info.vodInfo.getId());

        manager.requestPlayback(null, null, info.vodInfo);
        assertSame(info.vodInfo, events.await(AllowPlayerEvent.class).vodInfo);

        // 403 with code 200: the video needs a signed-in user
        manager.loadVodInfo("v-vales-101");
        manager.requestPlayback(null, null, events.await(VodInfoEvent.class, e -> e.vodInfo.getId().equals("v-vales-101")).vodInfo);
        assertEquals("login", events.await(BlockVideoPlayerEvent.class).messageType);
    }

    @Test
    public void liveChannelRightsAndDetails() {
        Gson gson = component.gsonProvider.get();
        LiveItem free = gson.fromJson("{\"id\":\"554a58200cf203057812d86b\"}", LiveItem.class);
        manager.fetchLiveStream(null, free, null);
        assertSame(free, events.await(AllowLivePlayerEvent.class).liveItem);

        LiveItem needsLogin = gson.fromJson("{\"id\":\"618427ce0cf2648aa1626c36\"}", LiveItem.class);
        manager.fetchLiveStream(null, needsLogin, null);
        assertEquals("login", events.await(LiveBlockEvent.class).messageType);

        manager.loadLiveDetail("554a58200cf203057812d86b", null);
        LiveDetailEvent detail = events.await(LiveDetailEvent.class);
        assertTrue(detail.detail.getUrl().contains("wmsAuthSign="));
    }

    @Test
    public void programmeDetailsThenAPageOfASeasonsEpisodes() {
        manager.loadProgramDetails("p-farol", "2");
        ProgramDetailsEvent details = events.await(ProgramDetailsEvent.class, e -> "2".equals(e.seasonSelected));
        assertEquals("p-farol", details.program.getId());
        assertEquals("2", details.seasonSelected);
        assertEquals("2", details.program.getSeasons().get(1).getNumber());

        manager.loadMultimediaElems(true, "p-farol", "episodios", 1, "2");
        MultimediaElemsEvent page = events.await(MultimediaElemsEvent.class);
        assertTrue(page.append);
        assertEquals("episodios", page.type);
        assertEquals(3, page.elems.getMultimedias().size());
        assertEquals("v-farol-201", page.elems.getMultimedias().get(0).getId());
    }

    @Test
    public void searchAsTheSearchScreenRunsIt() {
        manager.disposables.add(manager.catalogApi.search("farol")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new SearchDetailsParser(manager))
                .subscribe(new SearchDetailsConsumer(manager), new SearchErrorConsumer(manager)));
        SearchEvent event = events.await(SearchEvent.class);
        assertEquals("p-farol", event.details.getPrograms().getResults().get(0).getProgramId());
        assertFalse(event.details.getMultimedias().getResults().isEmpty());
    }

    @Test
    public void aLiveRefusalWhoseBodyIsNotJsonNeitherBlocksNorAllowsTheChannel() throws Exception {
        LiveItem channel = component.gsonProvider.get().fromJson("{\"id\":\"554a58200cf203057812d86b\"}", LiveItem.class);
        ApiResponse<Object> refusal = new ApiResponse<>(Response.error(403,
                ResponseBody.create("<html>Forbidden</html>", MediaType.get("text/html"))));
        new LiveRightsConsumer(manager, channel, null).accept(refusal, null);
        events.await(RetrofitErrorEvent.class);
        assertFalse(events.got(LiveBlockEvent.class));
        assertFalse(events.got(AllowLivePlayerEvent.class));
    }
}
