package pt.iol.tviplayer.androidtv.ui.base.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.NewProgramModel;
import pt.iol.tviplayer.androidtv.ui.base.activities.DetailsActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.MainActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.SearchActivity;

/** The search screen against the stand-in server: entries, query, results, paging, voice, clicks. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    @After
    public void close() {
        for (ActivityController<? extends Activity> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types the query into the search bar and waits for the rows. */
    private SearchFragment search(String query) {
        SearchFragment fragment = open(SearchActivity.class).searchFragment;
        ((EditText) fragment.getView().findViewById(R.id.lb_search_text_editor)).setText(query);
        TestBackEnd.waitFor("the results of " + query, () -> fragment.rowsAdapter.size() > 0);
        return fragment;
    }

    private static String header(SearchFragment fragment, int row) {
        return ((ListRow) fragment.rowsAdapter.get(row)).getHeaderItem().getName();
    }

    private static RowsSupportFragment rows(SearchFragment fragment) {
        return (RowsSupportFragment) fragment.getChildFragmentManager().findFragmentById(R.id.lb_results_frame);
    }

    @Test
    public void theSearchKeyAndTheHomeSearchButtonOpenTheSearchScreen() {
        MainActivity home = open(MainActivity.class);
        nextStarted();
        home.onSearchRequested();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());

        // without the microphone permission the button asks for it, and the answer opens search
        home.findViewById(R.id.title_orb).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aTypedQueryShowsTheMatchingProgrammesAndVideos() {
        SearchFragment fragment = search("FAROL");
        assertEquals(2, fragment.rowsAdapter.size());
        assertEquals("1 PROGRAMA", header(fragment, 0));
        assertEquals("8 VÍDEOS", header(fragment, 1));
        assertEquals("p-farol", ((NewProgramModel) fragment.programsAdapter.get(0)).getProgramId());
        assertEquals(8, fragment.vodsAdapter.size());

        // the search key on the results opens one new search screen
        nextStarted();
        ((SearchActivity) fragment.getActivity()).onSearchRequested();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());
    }

    @Test
    public void aQueryWithNoMatchShowsTheNoResultsText() {
        SearchFragment fragment = search("xyzzy");
        assertEquals(1, fragment.rowsAdapter.size());
        assertEquals("Não foram encontrados resultados.", header(fragment, 0));
    }

    @Test
    public void selectingNearARowsEndAppendsItsNextPage() {
        // 10 videos and 2 programmes: the search brings pages 1 and 2 of each
        SearchFragment fragment = search("ota");
        // the results select their first programme, which asks for the programmes' page 3: empty
        TestBackEnd.waitFor("page 3 of the programmes", () -> fragment.programPage == 3 && !fragment.loadingMore);
        assertEquals(2, fragment.programsAdapter.size());
        assertEquals(8, fragment.vodsAdapter.size());
        assertEquals(2, fragment.vodPage);

        ListRow videos = (ListRow) fragment.rowsAdapter.get(1);
        rows(fragment).getOnItemViewSelectedListener().onItemSelected(null, fragment.vodsAdapter.get(7), null, videos);
        TestBackEnd.waitFor("page 3 of the videos", () -> fragment.vodsAdapter.size() == 10);
        assertEquals(3, fragment.vodPage);
    }

    @Test
    public void aSecondSearchTermRestartsPaging() {
        SearchFragment fragment = search("farol");
        ((EditText) fragment.getView().findViewById(R.id.lb_search_text_editor)).setText("ota");
        TestBackEnd.waitFor("the results of ota", () -> "10 VÍDEOS".equals(header(fragment, fragment.rowsAdapter.size() - 1)));
        assertEquals(2, fragment.vodPage);

        ListRow videos = (ListRow) fragment.rowsAdapter.get(1);
        TestBackEnd.waitFor("no page request in flight", () -> !fragment.loadingMore);
        rows(fragment).getOnItemViewSelectedListener().onItemSelected(null, fragment.vodsAdapter.get(7), null, videos);
        TestBackEnd.waitFor("page 3 of the videos", () -> fragment.vodsAdapter.size() == 10);
    }

    @Test
    public void voiceSearchRunsTheRecognisersBestMatch() {
        SearchActivity activity = open(SearchActivity.class);
        // with no results the search key starts recognition and opens no other search screen
        activity.onSearchRequested();
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertNull(started.getComponent());
        }

        ArrayList<String> heard = new ArrayList<>();
        heard.add("cozinha");
        heard.add("farol");
        activity.searchFragment.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        SearchFragment fragment = activity.searchFragment;
        TestBackEnd.waitFor("the spoken query's results", () -> fragment.rowsAdapter.size() > 0);
        assertEquals("1 PROGRAMA", header(fragment, 0));
        assertEquals("3 VÍDEOS", header(fragment, 1));
    }

    @Test
    public void clicksPlayAVideoOpenAProgrammeAndShowABlockedVideo() {
        SearchFragment fragment = search("farol");
        ArrayObjectAdapter videos = fragment.vodsAdapter;
        nextStarted();
        rows(fragment).getOnItemViewClickedListener().onItemClicked(null, videos.get(0), null, null);
        TestBackEnd.waitFor("the player", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(((Multimedia) videos.get(0)).getId(), player.getStringExtra("vodId"));

        rows(fragment).getOnItemViewClickedListener().onItemClicked(null, fragment.programsAdapter.get(0), null, null);
        TestBackEnd.waitFor("the details", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(DetailsActivity.class.getName(), nextStarted().getComponent().getClassName());

        Multimedia blocked = null;
        for (int i = 0; i < videos.size(); i++) {
            if (((Multimedia) videos.get(i)).getId().equals("c-farol-2")) {
                blocked = (Multimedia) videos.get(i);
            }
        }
        rows(fragment).getOnItemViewClickedListener().onItemClicked(null, blocked, null, null);
        TestBackEnd.waitFor("the blocked message", () -> fragment.getParentFragmentManager()
                .findFragmentById(R.id.search_fragment) instanceof BlockedVideoFragment);
    }
}
