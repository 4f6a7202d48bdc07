package pt.iol.tviplayer.androidtv.homescreenchannels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import events.HomeContentEvent;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.ui.base.activities.MainActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.SplashScreenActivity;
import tv.TvProvider;

/** The home screen's channel of popular videos, published to the TV provider. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenChannelTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    @Before
    public void cacheTheHomePage() {
        EventBus.getDefault().removeAllStickyEvents();
        // a WorkManager of this test's application (an earlier test's may be kept)
        Configuration configuration = AppApplication.App.getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        TvProvider.install();
        TestBackEnd.Events events = new TestBackEnd.Events(AppApplication.App.appComponent.eventBusProvider.get());
        AppApplication.App.appComponent.tviPlayerManagerProvider.get().loadHomePage(false);
        events.await(HomeContentEvent.class);
        TestBackEnd.awaitHomePageCached();
        events.stop();
    }

    @After
    public void close() {
        screens.forEach(screen -> screen.pause().stop().destroy());
        WorkManagerImpl.setDelegate(null);
    }

    private static void runTheWorker() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(HomeScreenChannelWorker.class);
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        workManager.enqueue(request);
        TestBackEnd.waitFor("the worker", () -> {
            try {
                return workManager.getWorkInfoById(request.getId()).get().getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static List<String> rows(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(cursor.getColumnIndexOrThrow(column)));
            }
        }
        return values;
    }

    private static Intent nextScreen() {
        Intent[] next = new Intent[1];
        TestBackEnd.waitFor("a screen to open", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theWorkerPublishesOneProgrammePerPopularVideoWhoseLinkPlaysIt() throws Exception {
        runTheWorker();
        assertEquals(List.of("POPULARES"), rows(TvContract.Channels.CONTENT_URI, TvContract.Channels.COLUMN_DISPLAY_NAME));
        List<String> links = rows(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_INTENT_URI);
        assertEquals(5, links.size());

        // the TV's launcher opens a programme's link
        Intent link = Intent.parseUri(links.get(0), 0);
        assertEquals(SplashScreenActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        screens.add(Robolectric.buildActivity(SplashScreenActivity.class, link).setup());
        Intent home = nextScreen();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("v-farol-201", home.getStringExtra("video_id"));
        screens.add(Robolectric.buildActivity(MainActivity.class, home).setup());
        // (the worker's own home-page fetch may end the splash's start-up once more)
        Intent player = nextScreen();
        while (!PlayerActivity.class.getName().equals(player.getComponent().getClassName())) {
            player = nextScreen();
        }
        assertEquals("v-farol-201", player.getStringExtra("vodId"));
    }

    @Test
    public void theHomeScreenPublishesThePopularRailAndTheWorkerReplacesItsProgrammes() throws Exception {
        screens.add(Robolectric.buildActivity(MainActivity.class).setup());
        TestBackEnd.waitFor("the programmes", () ->
                rows(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_TITLE).size() == 5);
        List<String> firstIds = rows(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms._ID);

        runTheWorker();
        assertEquals(1, rows(TvContract.Channels.CONTENT_URI, TvContract.Channels._ID).size());
        List<String> ids = rows(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms._ID);
        assertEquals(5, ids.size());
        assertFalse(ids.stream().anyMatch(firstIds::contains));
        assertEquals(List.of("Farol das Gaivotas", "Cozinha de Bairro", "Rota dos Vales", "O Último Comboio", "Farol das Gaivotas"),
                rows(TvContract.PreviewPrograms.CONTENT_URI, TvContract.PreviewPrograms.COLUMN_TITLE));
    }
}
