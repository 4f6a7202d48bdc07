/*
 * Builds a TV details screen for one program: an overview row with cover art and jump actions,
 * then an episodes row and a clips row, over a blurred backdrop. onCreate reads the program from
 * the launching intent, fills the rows from its first pages and starts the image loads. Selecting
 * an item near the end of a row asks the manager for the next page, and the results return through
 * the event bus to onMultimediaItemsReceivedEvent, which appends or replaces items. Clicking an
 * item requests its VOD info, then a playback check under a progress dialog, which ends in either
 * the player activity or a blocked-video fragment. Events reach this fragment only while it is
 * registered, between onResume and onPause.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.app.DetailsSupportFragment;
import androidx.leanback.app.DetailsSupportFragmentBackgroundController;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.DetailsOverviewRow;
import androidx.leanback.widget.FullWidthDetailsOverviewRowPresenter;
import androidx.leanback.widget.FullWidthDetailsOverviewSharedElementHelper;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.List;

import events.AllowPlayerEvent;
import events.BlockVideoPlayerEvent;
import events.MultimediaElemsEvent;
import events.SeasonSelectedEvent;
import events.VodInfoEvent;

import di.AppComponent;
import jp.wasabeef.glide.transformations.BlurTransformation;

import app.tvi.player.PlaybackInfo;
import app.tvi.player.ProgramDetailsPresenter;
import app.tvi.player.TitledObjectAdapter;
import app.seasons.SeasonRow;
import app.seasons.SeasonRowPresenter;
import presenters.MovieClipsPresenter;
import channelui.VodPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.model.home.Season;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.MultimediaElems;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.ProgramDetails;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.VodInfo;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;

public class DetailsFragment extends DetailsSupportFragment implements
    OnItemViewClickedListener {

  /**
   * Row adapters are built once in onCreate. Both episodes and clips adapters are
   * TitledObjectAdapter instances, and their titles are what the selection listener uses to tell
   * the rows apart.
   */
  public ArrayObjectAdapter clipsAdapter;
  public ArrayObjectAdapter episodesAdapter;
  public ArrayObjectAdapter rowsAdapter;
  public ArrayObjectAdapter actionsAdapter;
  public ClassPresenterSelector presenterSelector;
  public DetailsOverviewRow overviewRow;
  public final DetailsSupportFragmentBackgroundController backgroundController =
      new DetailsSupportFragmentBackgroundController(
          this);
  public TVIPlayerManager tviPlayerManager;
  public ProgramDetails programDetails;
  /**
   * One-based paging counters for each row: the last page requested or loaded, and the server's
   * total. Totals start at 1 and are refreshed from the program details and from every page
   * result.
   */
  public int episodePage = 1;
  public int episodeTotalPages = 1;
  public int clipPage = 1;
  public int clipTotalPages = 1;
  public EventBus eventBus;
  public ProgressDialog progressDialog;
  public List<Season> seasons;
  /**
   * Set when the selection listener issues a page request and cleared when a result event arrives,
   * so further selections do not request another page while one is outstanding.
   */
  public boolean loading = false;
  /**
   * Season filter passed to episode page requests; it comes from the intent or from a season
   * selection and is sent to the manager unchanged, including when null.
   */
  public String selectedSeason;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Infinite scrolling: only titled rows with more than one item and a selection found in their
    // adapter can trigger a request for the row's next page.
    setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
      @Override
      public void onItemSelected(Presenter.ViewHolder viewHolder, Object o,
          RowPresenter.ViewHolder rowViewHolder, Row o2) {
        Row row = (Row) o2;
        if (row != null && row instanceof ListRow) {
          ListRow listRow = (ListRow) row;
          if (listRow != null) {
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) listRow.getAdapter();
            if (adapter != null) {
              int index = adapter.indexOf(o);
              int size = adapter.size();
              if (adapter instanceof TitledObjectAdapter) {
                if (index >= 0 && size > 1) {
                  if (episodePage > 0) {
                    // request the next page once the selection is within the last 10 items
                    boolean shouldLoadNextPage = false;
                    if (!loading) {
                      // With 30 items, size - 10 is 20, so selecting index 21 to 29 triggers a
                      // load. After a page is appended the size grows and the threshold moves with
                      // it.
                      if (index > (size - 10)) {
                        shouldLoadNextPage = true;
                      }
                    }
                    if (shouldLoadNextPage) {
                      String title = ((TitledObjectAdapter) adapter).title;
                      String season = selectedSeason;
                      if (season == null) {
                        season = null;
                      }
                      String type;
                      int nextPage;
                      // The clips adapter keeps the title "Clipes" even when its header reads
                      // "Filme", so films page through this branch too.
                      if (title.equals("Episódios")) {
                        // Example: with episodePage 2 and episodeTotalPages 3, page 3 is requested
                        // and episodePage becomes 3. The next trigger finds 4 > 3 and takes the
                        // else branch.
                        if (episodeTotalPages >= (episodePage + 1)) {
                          nextPage = episodePage + 1;
                          episodePage = nextPage;
                          type = "episodios";
                        } else {
                          // With no further page, this row's counter is clamped to its total, so
                          // later selections return here too.
                          episodePage = episodeTotalPages;
                          return;
                        }
                      } else if (title.equals("Clipes")) {
                        if (clipTotalPages >= (clipPage + 1)) {
                          nextPage = clipPage + 1;
                          clipPage = nextPage;
                          type = "clips";
                          // Clip pages are requested without a season filter.
                          season = null;
                        } else {
                          clipPage = clipTotalPages;
                          return;
                        }
                      } else {
                        // Any other titled row resets both counters to their totals and requests
                        // nothing.
                        episodePage = episodeTotalPages;
                        clipPage = clipTotalPages;
                        return;
                      }
                      // The flag is set before the request and stays set until
                      // onMultimediaItemsReceivedEvent clears it.
                      loading = true;
                      // The true first argument marks the result as an append, so the handler adds
                      // items instead of clearing the row.
                      tviPlayerManager.loadMultimediaElems(true,
                          programDetails.getId(), type.toLowerCase(), nextPage, season);
                    }
                  }
                }
              }
            }
          }
        }
      }
    });

    // The manager and event bus come from the application component; onResume and every request
    // depend on these being set here.
    if (getActivity() != null) {
      AppComponent appComponent =
          (AppComponent) ((AppApplication) getActivity().getApplication()).appComponent;
      appComponent.initialize();
      eventBus = appComponent.eventBusProvider.get();
      tviPlayerManager = appComponent.tviPlayerManagerProvider.get();
      Gson gson = appComponent.gsonProvider.get();
      FirebaseAnalytics.getInstance(getActivity());
    }

    if (getActivity() != null) {
      Intent intent = getActivity().getIntent();
      if (intent != null) {
        // The program is passed as a serializable extra; an optional preselected season name comes
        // with it.
        programDetails = (ProgramDetails) intent.getSerializableExtra("programFull");
        seasons = programDetails.getSeasons();
        selectedSeason = intent.getStringExtra("programSeasonSelected");
      }
    }

    loading = false;

    // The custom overview presenter wraps the program details presenter; a shared-element helper
    // is attached so the overview can animate in from the launching screen under the given
    // transition name.
    final FullWidthDetailsOverviewRowPresenter detailsPresenter =
        new OverviewRowPresenter(this,
            new ProgramDetailsPresenter(getActivity()));

    FullWidthDetailsOverviewSharedElementHelper helper =
        new FullWidthDetailsOverviewSharedElementHelper();
    helper.setSharedElementEnterTransition(getActivity(), "t_for_transition");
    detailsPresenter.setListener(helper);
    detailsPresenter.setParticipatingEntranceTransition(false);
    // Paired with startEntranceTransition further down, once the rows are assembled.
    prepareEntranceTransition();

    ListRowPresenter listRowPresenter = new ListRowPresenter();
    listRowPresenter.setShadowEnabled(false);

    // Setup Presenter Selector
    presenterSelector = new ClassPresenterSelector();
    // Rows are rendered by class: the overview row and plain list rows here, and SeasonRow only
    // when there is more than one season.
    presenterSelector.addClassPresenter(DetailsOverviewRow.class, detailsPresenter);
    presenterSelector.addClassPresenter(ListRow.class,
        new ListRowPresenter());

    rowsAdapter = new ArrayObjectAdapter(presenterSelector);

    // The size is appended as a path segment: "img/cover" and "img/cover/" both become
    // "img/cover/300".
    if (programDetails.getCapaVertical() != null
        && !programDetails.getCapaVertical().equals("")) {

      String coverUrl = programDetails.getCapaVertical();
      if (!coverUrl.endsWith("/")) {
        coverUrl = coverUrl + "/";
      }
      coverUrl = coverUrl + "300";

      Glide.with(this)
          .asBitmap()
          .load(coverUrl)
          .placeholder(R.drawable.tviplayer_bg).into(new OverviewRowImageTarget(this));

    } else {
      if (getContext() != null && getContext().getResources() != null) {
        // Without a vertical cover, the bundled splash image is decoded and shown in the overview
        // instead.
        Bitmap bitmap =
            BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.splash_p);
        Glide.with(this)
            .asBitmap()
            .load(bitmap)
            .into(new OverviewRowImageLoader(this));
      }
    }

    // Actions are added in the same order as their rows, and only together with them.
    // onItemClicked relies on this to map an action to a row position.
    actionsAdapter = new ArrayObjectAdapter();
    if (programDetails != null) {
      overviewRow =
          new DetailsOverviewRow(programDetails);
      overviewRow.setActionsAdapter(actionsAdapter);
      rowsAdapter.add(overviewRow);
    }

    // Layouts for Multimedias
    String EPISODES_SECTION = "Episódios";
    String CLIPS_SECTION = "Clipes";
    VodPresenter vodPresenter = new VodPresenter();
    episodesAdapter = new TitledObjectAdapter(
        vodPresenter, EPISODES_SECTION);
    // Films use a different presenter for their clips row.
    if (programDetails != null && programDetails.getCategoria() != null &&
        programDetails.getCategoria().equals("FILME")) {
      MovieClipsPresenter movieClipsPresenter = new MovieClipsPresenter();
      clipsAdapter = new TitledObjectAdapter(
          movieClipsPresenter, CLIPS_SECTION);
    } else {
      clipsAdapter = new TitledObjectAdapter(
          vodPresenter, CLIPS_SECTION);
    }

    // Episodes
    if (programDetails != null && programDetails.getEpisodes() != null &&
        programDetails.getEpisodes().getMultimedias() != null
        && programDetails.getEpisodes().getMultimedias().size() > 0) {
      List<Multimedia> multimediaEpisodes = programDetails.getEpisodes().getMultimedias();
      if (episodesAdapter != null) {
        // Action id 2 is episodes and id 1 is clips; clicks are matched by id.
        Action actionEpisodes = new Action(2,
            EPISODES_SECTION);
        actionsAdapter.add(actionEpisodes);

        for (Multimedia episode : multimediaEpisodes) {
          if (episode != null) {
            episodesAdapter.add(episode);
          }
        }
        HeaderItem header = new HeaderItem(0, EPISODES_SECTION);
        // Episodes use SeasonRow so a season presenter can render them when several seasons exist.
        rowsAdapter.add(new SeasonRow(header, episodesAdapter));
        // With a preselected season, the first-page episodes just added are replaced: a non-append
        // load for that season clears the row when its result arrives.
        if (selectedSeason != null) {
          episodePage = 1;
          selectedSeason = selectedSeason;
          if (programDetails != null) {
            episodePage = 1;
            tviPlayerManager.loadMultimediaElems(false, programDetails.getId(),
                "episodios", episodePage, selectedSeason);
          }
        }
      }
      // Only set when episodes exist; otherwise the total stays 1 and no extra pages are
      // requested.
      episodeTotalPages = programDetails.getEpisodes().getTotalPages();
    }

    if (programDetails != null && programDetails.getClips() != null &&
        programDetails.getClips().getMultimedias() != null
        && programDetails.getClips().getMultimedias().size() > 0) {
      List<Multimedia> multimediaClips = programDetails.getClips().getMultimedias();
      if (clipsAdapter != null && multimediaClips != null) {
        for (Multimedia clip : multimediaClips) {
          if (clip != null) {
            clipsAdapter.add(clip);
          }
        }
        String clipSectionName = CLIPS_SECTION;
        if (programDetails != null && programDetails.getCategoria() != null &&
            programDetails.getCategoria().equals("FILME")) {
          // For films the clips header and action read "Filme" instead of "Clipes".
          clipSectionName = "Filme";
        }
        Action actionEpisodes =
            new Action(1, clipSectionName);
        actionsAdapter.add(actionEpisodes);
        HeaderItem header = new HeaderItem(1, clipSectionName);
        rowsAdapter.add(new ListRow(header, clipsAdapter));
      }

      clipTotalPages = programDetails.getClips().getTotalPages();
    }

    // The season presenter is only needed when there is a choice of seasons.
    if (seasons.size() > 1) {
      if (programDetails != null) {
        presenterSelector.addClassPresenter(SeasonRow.class,
            new SeasonRowPresenter(seasons, programDetails.getTitulo()));
      }
    }

    startEntranceTransition();

    setOnItemViewClickedListener(this);

    backgroundController.enableParallax();

    if (getContext() != null) {
      backgroundController.setSolidColor(
          ContextCompat.getColor(getContext(), R.color.c171717));
    }

    // Same size suffix as the cover: "img/bg" becomes "img/bg/1280".
    String url = programDetails.getCapaHorizontal();
    if (url != null) {
      if (!url.endsWith("/")) {
        url = url + "/";
      }
      url = url + "1280";
    }

    if (programDetails != null && url != null) {
      // The backdrop is blurred with radius 8 at a sampling factor of 3 before the background
      // target shows it.
      Glide.with(this)
          .asBitmap()
          .load(url)
          .apply(RequestOptions.bitmapTransform(
              new BlurTransformation(8, 3)))
          .into(new BackgroundImageTarget(this));
    }

    // The adapter is attached last, after all rows and presenters are in place.
    setAdapter(rowsAdapter);
  }

  @Override
  public void onItemClicked(Presenter.ViewHolder viewHolder, Object o,
      RowPresenter.ViewHolder viewHolder1, Row o1) {
    // Items are played through a lookup chain, and actions scroll to their row.
    Row selectedRow = (Row) o1;
    if (o instanceof Multimedia) {
      Multimedia multimedia = (Multimedia) o;
      tviPlayerManager.loadVodInfo(multimedia.getId());
    } else if (o instanceof Action) {
      int selectedIndex = -1;
      Action action = (Action) o;
      for (int i = 0; i < actionsAdapter.size(); i++) {
        if (((Action) actionsAdapter.get(i)).getId() == action.getId()) {
          selectedIndex = i;
        }
      }
      // One is added because the overview row sits at position 0. Example: actions [Episódios,
      // Clipes] and a click on Clipes gives index 1, so position 2, the clips row. With no
      // episodes, [Clipes] gives position 1. An unmatched id gives -1 + 1 = 0, the overview.
      selectedIndex++;
      setSelectedPosition(selectedIndex);
    }
  }

  @Subscribe
  public void onVodInfoEvent(VodInfoEvent vodInfoEvent) {
    // Any earlier dialog is closed first so dialogs do not stack.
    if (progressDialog != null) {
      progressDialog.dismiss();
    }

    if (vodInfoEvent.vodInfo != null) {
      // The dialog is indeterminate and cannot be cancelled; it stays until the allow or block
      // event dismisses it.
      progressDialog = ProgressDialog.show(getContext(), null,
          getResources().getString(R.string.vod_check), true, false);
      final SharedPreferences sharedPref = getContext().getSharedPreferences("TVIPLAYERTV",
          Context.MODE_PRIVATE);
      // An empty string is sent when no user id has been stored.
      String userId = sharedPref.getString("userId", "");
      tviPlayerManager.requestPlayback(userId, null, vodInfoEvent.vodInfo);
    }
  }

  @Subscribe
  public void onBlockVideoPlayerEvent(BlockVideoPlayerEvent blockVideoPlayerEvent) {

    if (progressDialog != null) {
      progressDialog.dismiss();
    }

    final Bundle bundle = new Bundle();
    // The message type is passed to the blocked fragment as an argument. It replaces the detail
    // container and is added to the back stack, so Back returns to the details.
    final BlockedVideoFragment blockedVideoFragment = new BlockedVideoFragment();
    bundle.putString("messageType", blockVideoPlayerEvent.messageType);
    blockedVideoFragment.setArguments(bundle);

    if (getChildFragmentManager() != null) {
      FragmentManager manager = getChildFragmentManager();
      manager.beginTransaction()
          .replace(R.id.detail_fragment, blockedVideoFragment)
          .addToBackStack(null)
          .commit();
    }
  }

  @Subscribe
  public void onAllowPlayerEvent(AllowPlayerEvent allowPlayerEvent) {

    if (progressDialog != null) {
      progressDialog.dismiss();
    }

    // The player activity gets the same extras from either source, with multimedia taking priority
    // over vodInfo. The type is "integra" when isIntegra is true and "clip" otherwise.
    final Intent intent = new Intent(getActivity(), PlayerActivity.class);

    if (allowPlayerEvent.multimedia != null) {
      String url = allowPlayerEvent.multimedia.getUrl();
      intent.putExtra("vod", allowPlayerEvent.multimedia);
      intent.putExtra("vodId", allowPlayerEvent.multimedia.getId());
      intent.putExtra("vodUrl", url);
      intent.putExtra("nextEpisode", allowPlayerEvent.multimedia.getNextEpisode());
      intent.putExtra("vodDuration", allowPlayerEvent.multimedia.getDuration());
      String type = "clip";
      if (allowPlayerEvent.multimedia.isIntegra()) {
        type = "integra";
      }
      intent.putExtra("vodTitle", allowPlayerEvent.multimedia.getTitle());
      intent.putExtra("vodType", type);
      intent.putExtra("vodProgramId", allowPlayerEvent.multimedia.getProgramId());
      intent.putExtra("vodProgramTitle", allowPlayerEvent.multimedia.getProgramTitle());
      if (getActivity() != null) {
        getActivity().startActivity(intent);
      }
    } else if (allowPlayerEvent.vodInfo != null) {
      String url = allowPlayerEvent.vodInfo.getUrl();
      intent.putExtra("vod", allowPlayerEvent.vodInfo);
      intent.putExtra("vodId", allowPlayerEvent.vodInfo.getId());
      intent.putExtra("vodUrl", url);
      intent.putExtra("nextEpisode", allowPlayerEvent.vodInfo.getNextEpisode());
      intent.putExtra("vodDuration", allowPlayerEvent.vodInfo.getDuration());
      String type = "clip";
      if (allowPlayerEvent.vodInfo.isIntegra()) {
        type = "integra";
      }
      intent.putExtra("vodType", type);
      intent.putExtra("vodTitle", allowPlayerEvent.vodInfo.getTitle());
      intent.putExtra("vodProgramId", allowPlayerEvent.vodInfo.getProgramId());
      intent.putExtra("vodProgramTitle", allowPlayerEvent.vodInfo.getProgramTitle());
      if (getActivity() != null) {
        getActivity().startActivity(intent);
      }
    }
  }

  @Subscribe
  public void onMultimediaItemsReceivedEvent(
      MultimediaElemsEvent multimediaElemsEvent) {
    // The flag is cleared before validation, so even an incomplete event unblocks paging.
    loading = false;
    if (multimediaElemsEvent != null && multimediaElemsEvent.type != null &&
        multimediaElemsEvent.elems != null &&
        multimediaElemsEvent.elems.getMultimedias() != null) {
      if (multimediaElemsEvent.type.equals("episodios") && episodesAdapter != null) {
        episodeTotalPages = multimediaElemsEvent.elems.getTotalPages();
        // A non-append result, such as a season change, replaces the row and restarts its page
        // counter at 1. Appended pages keep the counter the listener already advanced.
        if (!multimediaElemsEvent.append) {
          episodesAdapter.clear();
          episodePage = 1;
        }
        for (Multimedia episode : multimediaElemsEvent.elems.getMultimedias()) {
          if (episode != null) {
            episodesAdapter.add(episode);
          }
        }
      } else if (multimediaElemsEvent.type.equals("clips") && clipsAdapter != null) {
        clipTotalPages = multimediaElemsEvent.elems.getTotalPages();
        if (!multimediaElemsEvent.append) {
          clipsAdapter.clear();
          clipPage = 1;
        }
        for (Multimedia clip : multimediaElemsEvent.elems.getMultimedias()) {
          if (clip != null) {
            clipsAdapter.add(clip);
          }
        }
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Unregistering stops this fragment from receiving manager events while it is not in the
    // foreground.
    if (eventBus.isRegistered(this)) {
      eventBus.unregister(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // On registration EventBus also delivers a pending sticky SeasonSelectedEvent to
    // onSeasonSelectedEvent.
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
    if (programDetails != null) {
      // A page view is logged on each resume, keyed by the program id.
      PlaybackInfo playbackInfo = new PlaybackInfo("TV Programa - " + programDetails.getId(),
          "listagem", "TVI Player - Android TV", "TV");
      AppApplication.App.analyticsTracker.logPageView(playbackInfo);
    }
    prepareEntranceTransition();
  }

  /**
   * This runs on the main thread because it triggers a load that updates the UI. The sticky event
   * is removed once handled so the next registration does not reload the same season.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onSeasonSelectedEvent(SeasonSelectedEvent event) {
    loadSeasonEpisodes(event);
    SeasonSelectedEvent stickyEvent = eventBus.getStickyEvent(SeasonSelectedEvent.class);
    eventBus.removeStickyEvent(stickyEvent);
  }

  /**
   * The page restarts at 1, and the season is stored so later paging uses the same filter. The
   * request is a non-append load, so its result clears the episodes row before adding the new
   * items.
   */
  public final void loadSeasonEpisodes(SeasonSelectedEvent event) {
    episodePage = 1;

    String seasonName = event.season;
    selectedSeason = seasonName;
    if (seasonName == null) {
      seasonName = null;
    }
    if (programDetails != null) {
      episodePage = 1;
      tviPlayerManager.loadMultimediaElems(false, programDetails.getId(), "episodios",
          episodePage, seasonName);
    }
  }
}
