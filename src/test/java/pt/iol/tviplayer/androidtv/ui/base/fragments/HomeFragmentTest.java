package pt.iol.tviplayer.androidtv.ui.base.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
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

import app.network.api.ProgramApi;
import channelui.ChannelPresenter;
import channelui.DestaqueCardPresenter;
import channelui.ProgramCardPresenter;
import channelui.VodPresenter;
import events.HomeContentEvent;
import events.ShowProgressDialogEvent;
import presenters.SettingPresenter;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.model.home.Setting;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.HomeRailItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.ui.base.activities.DetailsActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.LoginActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.MainActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.UserSettingsActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.VersionSettingsActivity;
import y5.CastManager;

/** The home screen (MainActivity, HomeFragment) against the stand-in server's home page, cached as the splash leaves it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<MainActivity> controller;
    private HomeFragment home;
    private SharedPreferences preferences;
    private TestBackEnd.Events events;

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    @Before
    public void cacheTheHomePage() {
        EventBus.getDefault().removeAllStickyEvents();
        WorkManagerImpl.setDelegate(null);
        // the device's id, which the stream token is asked for
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "tv-1");
        preferences = AppApplication.App.appComponent.preferences();
        events = new TestBackEnd.Events(AppApplication.App.appComponent.eventBusProvider.get());
        AppApplication.App.appComponent.tviPlayerManagerProvider.get().loadHomePage(false);
        events.await(HomeContentEvent.class);
        TestBackEnd.awaitHomePageCached();
    }

    @After
    public void close() {
        events.stop();
        controller.pause().stop().destroy();
        WorkManagerImpl.setDelegate(null);
    }

    private void open() {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.main_browse_fragment);
    }

    private static Intent nextScreen() {
        Intent[] next = new Intent[1];
        TestBackEnd.waitFor("a screen to open", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private ObjectAdapter row(int index) {
        return ((ListRow) home.rowsAdapter.get(index)).getAdapter();
    }

    @Test
    public void oneRowPerRailThenTheAccountAndSettingsRows() {
        List<String> pageViews = TestBackEnd.recordPageViews();
        open();
        assertEquals(8, home.rowsAdapter.size());
        String[] headers = {"DESTAQUES", "EM DIRETO", "POPULARES", "ÚLTIMOS EPISÓDIOS", "PROGRAMAS", "NOVAS TEMPORADAS", "CONTA", "DEFINIÇÕES"};
        Class<?>[] presenters = {DestaqueCardPresenter.class, ChannelPresenter.class, VodPresenter.class, VodPresenter.class,
                ProgramCardPresenter.class, ProgramCardPresenter.class, SettingPresenter.class, SettingPresenter.class};
        int[] sizes = {3, 3, 5, 3, 5, 1, 1, 1};
        for (int i = 0; i < headers.length; i++) {
            assertEquals(headers[i], ((ListRow) home.rowsAdapter.get(i)).getHeaderItem().getName());
            assertEquals(presenters[i], row(i).getPresenter(row(i).get(0)).getClass());
            assertEquals(sizes[i], row(i).size());
        }
        assertEquals("settingLogin", ((Setting) row(6).get(0)).getType());
        assertEquals("settingVersion", ((Setting) row(7).get(0)).getType());
        assertNotNull(home.getBadgeDrawable());
        TestBackEnd.waitFor("the background", () -> home.backgroundManager.getDrawable() != null);
        assertEquals(List.of("TV Início"), pageViews);
    }

    @Test
    public void thePopularChannelWorkerIsScheduled() throws Exception {
        open();
        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("MY_WORKER_POPULARES").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void anOldStreamTokenIsReplacedAndStored() {
        preferences.edit().putString("videowmstk", "old").putLong("videowmsts", System.currentTimeMillis() - 21 * 3600 * 1000L).commit();
        open();
        TestBackEnd.waitFor("a new stream token", () -> !"old".equals(preferences.getString("videowmstk", "old")));
        assertTrue(System.currentTimeMillis() - preferences.getLong("videowmsts", 0) < 60000);
    }

    @Test
    public void theHomePageIsReloadedTenMinutesAfterResuming() {
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // the first load's own event may come after the cache is filled: the reload is a refresh
        HomeContentEvent reload = events.await(HomeContentEvent.class);
        if (!reload.refresh) {
            reload = events.await(HomeContentEvent.class);
        }
        assertTrue(reload.refresh);
    }

    @Test
    public void aStoredSessionIsRefreshedOnResumeAndTheAccountRowShowsTheUser() {
        preferences.edit().putString("userId", "u-marta").putString("userName", "Marta")
                .putString("refreshToken", TestBackEnd.deviceLogin("u-marta")).commit();
        open();
        TestBackEnd.waitFor("the profile", () -> "Marta Lopes".equals(((Setting) row(6).get(0)).getTitle()));
        assertEquals("settingLogout", ((Setting) row(6).get(0)).getType());
        assertNotEquals("", preferences.getString("accessToken", ""));
    }

    @Test
    public void loggingOutInTheUserSettingsMakesTheAccountRowALoginAgain() {
        preferences.edit().putString("userId", "u-marta").putString("userName", "Marta Lopes")
                .putString("accessToken", "a").putBoolean("isSubscribed", true).commit();
        open();
        home.onItemClicked(null, row(6).get(0), null, null);
        Intent settings = nextScreen();
        assertEquals(UserSettingsActivity.class.getName(), settings.getComponent().getClassName());
        controller.pause();
        ActivityController<UserSettingsActivity> user = Robolectric.buildActivity(UserSettingsActivity.class, settings).setup();
        UserSettingsFragment fragment = (UserSettingsFragment) user.get().getFragmentManager().findFragmentById(R.id.user_settings_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Marta Lopes", fragment.findPreference("prefs_profile_name").getTitle());

        fragment.preferenceFragment.onPreferenceTreeClick(fragment.findPreference("prefs_profile_logout_yes"));
        assertTrue(user.get().isFinishing());
        user.pause().stop().destroy();
        assertEquals("", preferences.getString("userId", ""));
        assertEquals("", preferences.getString("accessToken", ""));
        assertFalse(preferences.getBoolean("isSubscribed", true));
        controller.resume();
        assertEquals("settingLogin", ((Setting) row(6).get(0)).getType());
    }

    @Test
    public void eachKindOfCardLeadsWhereTheCodeSays() {
        open();
        List<HomeRailItem> rails = AppApplication.App.appComponent.tviPlayerManagerProvider.get().getHomeRails();
        List<Object[]> clicks = new ArrayList<>();
        clicks.add(new Object[] {new Setting("settingLogin", "", null, null), LoginActivity.class});
        clicks.add(new Object[] {new Setting("settingLogout", "", null, null), UserSettingsActivity.class});
        clicks.add(new Object[] {new Setting("settingVersion", "", null, null), VersionSettingsActivity.class});
        clicks.add(new Object[] {rails.get(0).getDestaques().get(0), DetailsActivity.class});   // programme
        clicks.add(new Object[] {rails.get(0).getDestaques().get(1), PlayerActivity.class});    // live
        clicks.add(new Object[] {rails.get(1).getLives().get(0), PlayerActivity.class});
        clicks.add(new Object[] {rails.get(2).getMultimedias().get(0), PlayerActivity.class});
        clicks.add(new Object[] {rails.get(4).getPrograms().get(0), DetailsActivity.class});
        clicks.add(new Object[] {rails.get(5).getSeasons().get(0), DetailsActivity.class});
        for (Object[] click : clicks) {
            home.onItemClicked(null, click[0], null, null);
            Intent next = nextScreen();
            assertEquals(click[0].toString(), ((Class<?>) click[1]).getName(), next.getComponent().getClassName());
            if (click[0] == rails.get(5).getSeasons().get(0)) {
                assertEquals("2", next.getStringExtra("programSeasonSelected"));
            }
            if (click[0] == rails.get(1).getLives().get(0)) {
                assertTrue(next.getStringExtra("channelUrl").endsWith("wmsAuthSign=" + preferences.getString("videowmstk", "123")));
            }
            if (click[0] == rails.get(2).getMultimedias().get(0)) {
                assertEquals("v-farol-201", next.getStringExtra("vodId"));
            }
        }

        Multimedia unavailable = new com.google.gson.Gson().fromJson("{\"id\": \"x\", \"tipoDestaque\": \"VOD\"}", Multimedia.class);
        home.onItemClicked(null, unavailable, null, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // a video the user may not see: the blocked screen takes the home screen's place
        home.onItemClicked(null, rails.get(0).getDestaques().get(2), null, null);
        TestBackEnd.waitFor("the blocked screen", () -> controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_browse_fragment) instanceof BlockedVideoFragment);
        assertEquals("login", controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_browse_fragment).getArguments().getString("messageType"));
    }

    @Test
    public void aLiveChannelWhoseChannelListFailsClosesTheProgressDialog() {
        open();
        TVIPlayerManager manager = home.playerManager;
        ProgramApi failing = new CastManager().provideRetrofit(new OkHttpClient(), manager.gson).newBuilder()
                .baseUrl(TestBackEnd.server().baseUrl() + "missing/").build().create(ProgramApi.class);
        home.playerManager = new TVIPlayerManager(failing, manager.streamApi, manager.cache, manager.eventBus,
                manager.gson, manager.errorHandler, manager.disposables);
        home.onItemClicked(null, manager.getHomeRails().get(1).getLives().get(0), null, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestBackEnd.waitFor("the progress dialog to close", () -> !dialog.isShowing());
    }

    @Test
    public void aVideoLinkPlaysThatPopularVideo() {
        open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("video_id", "v-farol-201"));
        Intent next = nextScreen();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v-farol-201", next.getStringExtra("vodId"));
    }

    @Test
    public void consentIsCheckedForAGuestOnly() {
        open();
        assertNotNull(controller.get().consentInformation);
        controller.pause().stop().destroy();

        // a premium user checked a moment ago
        preferences.edit().putString("userId", "u-marta").putBoolean("isSubscribed", true)
                .putLong("lastPremiumCheckedTs", System.currentTimeMillis()).commit();
        open();
        assertNull(controller.get().consentInformation);
    }

    @Test
    public void aProgressEventIsHandled() {
        open();
        EventBus.getDefault().post(new ShowProgressDialogEvent());
        assertFalse(events.got(SubscriberExceptionEvent.class));
    }
}
