package pt.iol.tviplayer.androidtv.ui.base.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.ListRow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.seasons.SeasonRow;
import app.seasons.SeasonRowPresenter;
import di.AppComponent;
import events.ProgramDetailsEvent;
import events.SeasonSelectedEvent;
import presenters.MovieClipsPresenter;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.TestBackEnd;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.ui.base.activities.DetailsActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.SeasonsPickerActivity;

/**
 * The programme details screen against the stand-in server, opened as the home screen opens it
 * from a ProgramDetailsEvent: its rows, paging, and the season picker that reloads the episodes.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsFragmentTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void pointTheAppAtTheServer() {
        TestBackEnd.server();
    }

    @After
    public void closeTheScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private DetailsFragment open(String programId, String season) {
        AppComponent component = AppApplication.App.appComponent;
        TestBackEnd.Events events = new TestBackEnd.Events(component.eventBusProvider.get());
        component.tviPlayerManagerProvider.get().loadProgramDetails(programId, season);
        ProgramDetailsEvent event = events.await(ProgramDetailsEvent.class,
                e -> programId.equals(e.program.getId()) && Objects.equals(season, e.seasonSelected));
        events.stop();
        // as HomeFragment.onProgramDetailsEvent opens the screen
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("programFull", event.program)
                .putExtra("programSeasonSelected", event.seasonSelected);
        ActivityController<DetailsActivity> details = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        opened.add(details);
        settle();
        return (DetailsFragment) details.get().getSupportFragmentManager().findFragmentById(R.id.detail_fragment);
    }

    private static List<String> ids(ListRow row) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < row.getAdapter().size(); i++) {
            ids.add(((Multimedia) row.getAdapter().get(i)).getId());
        }
        return ids;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses a key on the screen, as the remote does. */
    private void press(int keyCode) {
        android.app.Activity screen = (android.app.Activity) opened.get(0).get();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle();
    }

    /** Runs the main looper for a second, as the screen's transitions and image loads take. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void aProgrammeShowsItsOverviewEpisodesAndClipsAndAnActionJumpsToItsRow() {
        DetailsFragment fragment = open("p-farol", null);
        assertEquals(3, fragment.rowsAdapter.size());
        assertSame(fragment.programDetails, ((DetailsOverviewRow) fragment.rowsAdapter.get(0)).getItem());
        assertNotNull(withText(fragment.getView(), "Farol das Gaivotas"));
        assertNotNull(withText(fragment.getView(), "Série"));
        SeasonRow episodes = (SeasonRow) fragment.rowsAdapter.get(1);
        assertEquals(List.of("v-farol-101", "v-farol-102", "v-farol-103", "v-farol-201"), ids(episodes));
        ListRow clips = (ListRow) fragment.rowsAdapter.get(2);
        assertEquals("Clipes", clips.getHeaderItem().getName());
        assertEquals(List.of("c-farol-1", "c-farol-2"), ids(clips));
        assertEquals(2, fragment.actionsAdapter.size());
        withText(fragment.getView(), "Clipes").performClick();
        settle();
        assertEquals(2, fragment.getRowsSupportFragment().getSelectedPosition());
    }

    @Test
    public void selectingAnEpisodeAppendsTheNextPageUntilTheLast() {
        DetailsFragment fragment = open("p-farol", null);
        withText(fragment.getView(), "Episódios").performClick();
        settle();
        TestBackEnd.waitFor("page 2", () -> fragment.episodesAdapter.size() == 6);
        assertEquals("v-farol-203", ((Multimedia) fragment.episodesAdapter.get(5)).getId());
        assertEquals(2, fragment.episodePage);

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, fragment.episodePage);
        assertFalse(fragment.loading);
        assertEquals(6, fragment.episodesAdapter.size());
    }

    @Test
    public void aFilmsClipsAreItsFilmRowAndOneSeasonHasNoSeasonsButton() {
        DetailsFragment fragment = open("p-comboio", null);
        ListRow film = (ListRow) fragment.rowsAdapter.get(2);
        assertEquals("Filme", film.getHeaderItem().getName());
        assertEquals("Filme", ((Action) fragment.actionsAdapter.get(1)).getLabel1());
        assertTrue(film.getAdapter().getPresenter(film.getAdapter().get(0)) instanceof MovieClipsPresenter);
        assertEquals(List.of("c-comboio-1"), ids(film));
        // one season or none: the episodes row has no seasons button
        assertFalse(fragment.presenterSelector.getPresenter(fragment.rowsAdapter.get(1)) instanceof SeasonRowPresenter);
    }

    @Test
    public void aPreselectedSeasonReplacesTheEpisodesWithItsFirstPage() {
        DetailsFragment fragment = open("p-farol", "2");
        TestBackEnd.waitFor("season 2", () -> fragment.episodesAdapter.size() == 3);
        assertEquals(List.of("v-farol-201", "v-farol-202", "v-farol-203"), ids((ListRow) fragment.rowsAdapter.get(1)));
    }

    @Test
    public void theSeasonsButtonPicksASeasonAndTheEpisodesRowReloadsForIt() {
        DetailsFragment fragment = open("p-farol", null);
        withText(fragment.getView(), "Episódios").performClick();
        settle();
        View button = fragment.getView().findViewById(R.id.temp_btn);
        button.performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeasonsPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("Farol das Gaivotas", pick.getStringExtra("programTitle"));

        ActivityController<?> details = opened.get(0);
        details.pause();
        ActivityController<SeasonsPickerActivity> picker = Robolectric.buildActivity(SeasonsPickerActivity.class, pick).setup();
        opened.add(picker);
        GuidedStepSupportFragment step = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(
                picker.get().getSupportFragmentManager());
        List<GuidedAction> actions = step.getActions();
        assertEquals(3, actions.size());
        assertEquals("Temporada 2", actions.get(2).getTitle().toString());
        step.onGuidedActionClicked(actions.get(2));
        assertTrue(picker.get().isFinishing());

        details.resume();
        TestBackEnd.waitFor("season 2", () -> fragment.episodesAdapter.size() == 3);
        assertEquals("v-farol-201", ((Multimedia) fragment.episodesAdapter.get(0)).getId());
        assertNull(AppApplication.App.appComponent.eventBusProvider.get().getStickyEvent(SeasonSelectedEvent.class));
    }

    @Test
    public void theSeasonPickerKeepsItsSeasonsWhenRecreated() {
        DetailsFragment fragment = open("p-farol", null);
        withText(fragment.getView(), "Episódios").performClick();
        settle();
        fragment.getView().findViewById(R.id.temp_btn).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SeasonsPickerActivity> picker = Robolectric.buildActivity(SeasonsPickerActivity.class, pick).setup();
        opened.add(picker);
        picker.recreate();
        List<GuidedAction> actions = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(
                picker.get().getSupportFragmentManager()).getActions();
        assertEquals(3, actions.size());
        assertEquals("Temporada 2", actions.get(2).getTitle().toString());
    }
}
