/*
 * Shows a leanback guided-step list of a program's seasons and reports the choice through the
 * event bus. The activity decodes the "seasons" JSON extra with Gson, reads "programTitle", and
 * adds SeasonsPickerFragment as root on first creation. The fragment builds an "all seasons"
 * action with id -1 plus one action per season whose id is its list index. A click posts a sticky
 * SeasonSelectedEvent, carrying null for all seasons or the season's number, then finishes the
 * activity.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cache.JsonCache;
import di.AppComponent;
import java.util.List;

import events.SeasonSelectedEvent;
import events.SeasonsReceivedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.UserSessionManager;
import pt.iol.tviplayer.androidtv.core.api.model.home.Season;

public class SeasonsPickerActivity extends FragmentActivity {

  public EventBus eventBus;
  public List<Season> seasons;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Extras are parsed before super.onCreate, because restoring fragments happens inside it and a
    // restored fragment's onCreate reads eventBus and seasons from this activity.
    AppComponent appComponent = (AppComponent) ((AppApplication) getApplication()).appComponent;
    UserSessionManager sessionManager = appComponent.userSessionManagerProvider.get();
    eventBus = appComponent.eventBusProvider.get();
    JsonCache jsonCache = appComponent.jsonCacheProvider.get();
    Gson gson = new Gson();
    // The intent's extras must hold a "seasons" JSON array; Gson maps it to a List of Season.
    seasons = gson.fromJson(getIntent().getExtras().getString("seasons"), new TypeToken<List<Season>>() {
    }.getType());
    String programTitle = getIntent().getExtras().getString("programTitle");
    super.onCreate(savedInstanceState);
    // On recreation the fragment manager restores the existing fragment, so adding another would
    // stack a second copy.
    if (savedInstanceState == null) {
      GuidedStepSupportFragment.addAsRoot(this, new SeasonsPickerFragment(eventBus, seasons, programTitle), android.R.id.content);
    }

  }

  @Subscribe
  public void onSeasonsReceivedEvent(SeasonsReceivedEvent event) {

  }

  @Override
  public void onPause() {
    if (eventBus.isRegistered(this)) {
      eventBus.unregister(this);
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
  }

  public static class SeasonsPickerFragment extends GuidedStepSupportFragment {

    public EventBus eventBus;
    public List<Season> seasons;
    public String programTitle;

    /**
     * The no-argument constructor lets the framework recreate the fragment; its fields then stay
     * null until onCreate copies them from the activity.
     */
    public SeasonsPickerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      // seasons is null only for a framework-created instance, and the host activity has already
      // parsed them by this point.
      if (seasons == null) {
        SeasonsPickerActivity activity = (SeasonsPickerActivity) getActivity();
        eventBus = activity.eventBus;
        seasons = activity.seasons;
        programTitle = activity.getIntent().getExtras().getString("programTitle");
      }
      super.onCreate(savedInstanceState);
    }

    public SeasonsPickerFragment(EventBus eventBus, List<Season> seasons, String programTitle) {
      this.seasons = seasons;
      this.eventBus = eventBus;
      this.programTitle = programTitle;
    }

    @Override
    public void onCreateActions(@NonNull List<GuidedAction> actions, Bundle savedInstanceState) {
      // With two seasons the list is: id -1 for all seasons, id 0 for the first season, id 1 for
      // the second. Since ids equal list indices, a click maps back through seasons.get(id).
      GuidedAction action = new GuidedAction.Builder(getContext())
              .id(-1)
              .title("Todas as temporadas")
              .build();
      actions.add(action);
      for (int i = 0; i < seasons.size(); i++) {
        GuidedAction season = new GuidedAction.Builder(getContext())
                .id(i)
                .title(seasons.get(i).getTitle())
                .build();
        actions.add(season);
      }

    }

    @NonNull
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(@NonNull Bundle savedInstanceState) {
      // Uses the program title as heading, a fixed prompt as description, an empty breadcrumb and
      // no icon.
      return new GuidanceStylist.Guidance(programTitle, "Escolha a temporada", "", null);
    }

    @Override
    public void onGuidedActionClicked(GuidedAction action) {
      // Sticky posts stay on the bus after this activity finishes, so subscribers that register
      // later still receive the choice.
      if (action.getId() == -1) {
        eventBus.postSticky(new SeasonSelectedEvent(null));
      } else {
        // Finds the season whose index equals the clicked id and posts its number.
        for (int i = 0; i < seasons.size() + 1; i++) {
          if (action.getId() == i) {
            Season season = seasons.get(i);
            eventBus.postSticky(new SeasonSelectedEvent(season.getNumber()));
          }
        }
      }
      SeasonsPickerActivity activity = (SeasonsPickerActivity) getActivity();
      activity.finishAfterTransition();
      activity.finishAfterTransition();
      activity.finish();
    }

    @Override
    public int onProvideTheme() {
      return R.style.Theme_Example_Leanback_GuidedStep_First;
    }
  }

}
