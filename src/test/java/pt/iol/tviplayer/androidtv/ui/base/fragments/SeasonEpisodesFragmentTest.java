package pt.iol.tviplayer.androidtv.ui.base.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

/**
 * The season episodes grid against the stand-in server. Nothing in the app hosts it, so the test
 * hosts it in a plain activity with the container its block screen replaces.
 */
@RunWith(RobolectricTestRunner.class)
public class SeasonEpisodesFragmentTest {
    private ActivityController<FragmentActivity> host;

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    @After
    public void closeTheHost() {
        host.pause().stop().destroy();
    }

    private SeasonEpisodesFragment open(String programId, String seasonNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtra("programId", programId).putExtra("programTitle", "Farol das Gaivotas")
                .putExtra("seasonNumber", seasonNumber);
        host = Robolectric.buildActivity(FragmentActivity.class, intent).setup();
        FrameLayout container = new FrameLayout(host.get());
        container.setId(R.id.main_browse_fragment);
        host.get().setContentView(container);
        SeasonEpisodesFragment fragment = new SeasonEpisodesFragment();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(R.id.main_browse_fragment, fragment).commitNow();
        return fragment;
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void theGridShowsTheFirstPageAndSelectingTheLastRowLoadsTheNextUntilAnEmptyOne() {
        SeasonEpisodesFragment fragment = open("p-farol", null);
        TestBackEnd.waitFor("page 1", () -> fragment.episodesAdapter.size() == 4);
        assertEquals("Farol das Gaivotas", fragment.getTitle());

        fragment.setSelectedPosition(3);
        settle();
        TestBackEnd.waitFor("page 2", () -> fragment.episodesAdapter.size() == 6);
        assertEquals("v-farol-203", ((Multimedia) fragment.episodesAdapter.get(5)).getId());

        fragment.setSelectedPosition(5);
        settle();
        TestBackEnd.waitFor("the empty page 3", () -> !fragment.hasMoreEpisodes);
        assertEquals(6, fragment.episodesAdapter.size());
        assertFalse(fragment.loading);
    }
}
