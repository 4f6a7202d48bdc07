/*
 * Shows one season of a program as a three-column grid of episodes and reacts to events from a
 * shared event bus. onCreate reads the program id, title and season from the host activity's
 * intent, builds the grid and asks the manager for the first page of episodes. That page is
 * handled as a MultimediaElemsEvent, which fills the adapter and starts the entrance transition.
 * Clicking an episode shows a progress dialog and requests playback. AllowPlayerEvent opens the
 * player with the item's details as extras, and BlockVideoPlayerEvent swaps in a blocked-video
 * fragment. Events are received only between onResume and onPause, while the fragment is
 * registered on the bus.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import di.AppComponent;
import events.AllowPlayerEvent;
import events.BlockVideoPlayerEvent;
import events.MultimediaElemsEvent;
import events.SeasonsReceivedEvent;
import permissions.PermissionChecker;
import app.tvi.player.PlaybackInfo;
import channelui.EpisodePresenter;

import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.MultimediaElems;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.VodInfo;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.SearchActivity;

public class SeasonEpisodesFragment extends VerticalGridSupportFragment implements OnItemViewClickedListener {
    public EventBus eventBus;
    public TVIPlayerManager tviPlayerManager;
    /**
     * Requested from the search button when PermissionChecker reports the permission missing;
     * search opens only once it is granted.
     */
    public static final String[] audioPermissions = {
            android.Manifest.permission.RECORD_AUDIO
    };
    /**
     * Created by onItemClicked and dismissed by either playback event handler.
     */
    public ProgressDialog progressDialog;
    /**
     * Replaced in onCreate from intent extras. A missing programId or programTitle falls back to
     * empty, while seasonNumber stays null if absent.
     */
    public String programId = "";
    public String seasonNumber = null;
    public String programTitle = "";

    public ArrayObjectAdapter episodesAdapter;

    /**
     * Counts result pages applied so far, starting at 1. While it is 1, a non-empty result
     * replaces the adapter contents and starts the entrance transition.
     */
    public int pageNumber = 1;
    /**
     * True from the page request until its MultimediaElemsEvent has been handled.
     */
    public boolean loading = false;
    /**
     * Page number sent with the request in onCreate.
     */
    public int startPage = 1;
    /**
     * Set to false when a result comes back with an empty list.
     */
    public boolean hasMoreEpisodes = true;

    @Subscribe
    public void onAllowPlayerEvent(AllowPlayerEvent event) {
        // The dialog is dismissed before any branch, so it never stays up after the check, even if
        // nothing is started.
        if(progressDialog != null)
            progressDialog.dismiss();

        Intent intent = new Intent(getActivity(), PlayerActivity.class);

        // Only the first non-null source is used, in this order: Multimedia item, VodInfo, then
        // live item.
        if (event.multimedia != null) {
            String url = event.multimedia.getUrl();

            intent.putExtra("vod", event.multimedia);
            intent.putExtra("vodId", event.multimedia.getId());
            intent.putExtra("vodUrl", url);
            intent.putExtra("nextEpisode", event.multimedia.getNextEpisode());
            intent.putExtra("vodDuration", event.multimedia.getDuration());
            // For example, isIntegra() false sends "clip" as vodType; otherwise it stays
            // "integra".
            String type = "integra";
            if (!event.multimedia.isIntegra()) {
                type = "clip";
            }
            intent.putExtra("vodTitle", event.multimedia.getTitle());
            intent.putExtra("vodType", type);
            intent.putExtra("vodProgramId", event.multimedia.getProgramId());
            intent.putExtra("vodProgramTitle", event.multimedia.getProgramTitle());

            // The player is not started if the fragment has detached while waiting.
            if (getActivity() != null)
                getActivity().startActivity(intent);


        } else if (event.vodInfo != null) {
            // Carries the same set of extras as the Multimedia branch, so the player reads either
            // source under the same keys.
            VodInfo vodInfo = event.vodInfo;
            String type = "integra";
            if (!vodInfo.isIntegra()) {
                type = "clip";
            }

            intent.putExtra("vod", vodInfo);
            intent.putExtra("vodId", vodInfo.getId());
            intent.putExtra("vodUrl", vodInfo.getUrl());
            intent.putExtra("nextEpisode", event.vodInfo.getNextEpisode());
            intent.putExtra("vodDuration", vodInfo.getDuration());
            intent.putExtra("vodType", type);
            intent.putExtra("vodTitle", vodInfo.getTitle());
            intent.putExtra("vodProgramId", vodInfo.getProgramId());
            intent.putExtra("vodProgramTitle", vodInfo.getProgramTitle());

            if (getActivity() != null)
                getActivity().startActivity(intent);

        } else if(event.liveItem != null) {
            // Live items do not open the player here. They fetch the live stream with the stored
            // user id (empty string if none) and the event's view holder.
            if (getContext() != null) {
                SharedPreferences prefs = getContext().getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
                String userId = prefs.getString("userId", "");
                Presenter.ViewHolder viewHolder = event.viewHolder;
                tviPlayerManager.fetchLiveStream(userId, event.liveItem, viewHolder);
            }
        }
    }

    @Subscribe
    public void onBlockVideoPlayerEvent(BlockVideoPlayerEvent event) {
        if(progressDialog != null)
            progressDialog.dismiss();

        // The message type travels in the arguments for the blocked fragment to read.
        Bundle bundle = new Bundle();
        bundle.putString("messageType", event.messageType);
        Fragment fragment = new BlockedVideoFragment();
        fragment.setArguments(bundle);
        // Replacing main_browse_fragment with a back-stack entry lets the back key return to the
        // previous content.
        if (getFragmentManager() != null)
            getFragmentManager().beginTransaction().replace(R.id.main_browse_fragment, fragment)
                    .addToBackStack(null).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // eventBus and tviPlayerManager must be set here, because onResume, onPause and the final
        // page request use them without null checks.
        if(getActivity()!= null){
            // Resolve dependencies from the app component
            AppComponent appComponent = (AppComponent) ((AppApplication) getActivity().getApplication()).appComponent;
            CompositeDisposable compositeDisposable = appComponent.compositeDisposableProvider.get();
            appComponent.createDependency();
            eventBus = appComponent.eventBusProvider.get();
            tviPlayerManager = appComponent.tviPlayerManagerProvider.get();
            Gson gson = appComponent.gsonProvider.get();
            FirebaseAnalytics.getInstance(getActivity());
        }

        if(getActivity() != null){
            Intent intent = getActivity().getIntent();
            if(intent != null) {

                // Missing title and id become empty strings, so setTitle and the analytics label
                // never see null. seasonNumber is passed on unchanged.
                programId = intent.getStringExtra("programId");
                programTitle = intent.getStringExtra("programTitle");
                seasonNumber = intent.getStringExtra("seasonNumber");

                if (programId == null)
                    programId = "";
                if (programTitle == null)
                    programTitle = "";
            }
        }

        setTitle(programTitle);
        setOnSearchClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) {

                    PermissionChecker permissionChecker = new PermissionChecker(getActivity());
                    // When RECORD_AUDIO is missing, it is requested with request code 130 and
                    // search is not opened on this click.
                    if (permissionChecker.needsPermissions(audioPermissions)) {
                        // Request missing permissions
                        requestPermissions(audioPermissions, 130);
                        return;
                    } else { //Recording permission gotten. Break to next step
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // The transition is prepared only on first creation. It is started when the first page
        // arrives or comes back empty.
        if (savedInstanceState == null) {
            prepareEntranceTransition();
        }

        // ZOOM_FACTOR_SMALL enlarges the focused episode card slightly.
        final VerticalGridPresenter verticalGridPresenter = new VerticalGridPresenter(FocusHighlight.ZOOM_FACTOR_SMALL);
        verticalGridPresenter.setNumberOfColumns(3);
        setGridPresenter(verticalGridPresenter);

        Presenter presenter = new EpisodePresenter();
        episodesAdapter = new ArrayObjectAdapter(presenter);
        setAdapter(episodesAdapter);

        // ItemSelectedListener receives this fragment, so it can reach its state on selection.
        if(getGridPresenter() != null)
            getGridPresenter().setOnItemViewSelectedListener(new ItemSelectedListener(this));

        setOnItemViewClickedListener(this);

        // loading stays true until onMultimediaItemsReceivedEvent handles the result.
        loading = true;
        tviPlayerManager.loadMultimediaElems(false, programId, "episodios", startPage, seasonNumber);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        Row selectedRow = (Row) row;

        // Only Multimedia items start a playback check; clicks on other item types do nothing.
        if (item instanceof Multimedia) {
            Multimedia multimedia = (Multimedia) item;

            // Indeterminate and not cancelable, so the user waits until a playback event dismisses
            // it.
            progressDialog = ProgressDialog.show(this.getContext(), null,
                    this.getResources().getString(R.string.vod_check), true, false);
            // Falls back to an empty user id when none is stored.
            SharedPreferences prefs = getContext().getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
            String userId = prefs.getString("userId", "");

            tviPlayerManager.requestPlayback(userId, multimedia, null);
        }
    }

    @Subscribe
    public void onMultimediaItemsReceivedEvent(MultimediaElemsEvent event) {
        // A null payload or null list only clears the loading flag.
        if (event.elems != null && event.elems.getMultimedias() != null) {
            int mediaSize = event.elems.getMultimedias().size();

            // An empty list means no more episodes. On the first page, SeasonsReceivedEvent is
            // posted and the prepared transition is started so the grid is not left hidden.
            if (event.elems.getMultimedias().isEmpty()) {
                hasMoreEpisodes = false;
                if (pageNumber == 1) {
                    eventBus.post(new SeasonsReceivedEvent());
                    startEntranceTransition();
                }
            } else {
                List<Multimedia> multimedias = event.elems.getMultimedias();

                //Check if the response is empty.
                if (pageNumber == 1) {
                    if (multimedias == null || multimedias.size() == 0) {
                        eventBus.post(new SeasonsReceivedEvent());
                        loading = false;
                        return;
                    }

                    //Clear adapter.
                    episodesAdapter.clear();
                }

                if (multimedias != null && !multimedias.isEmpty()) {
                    for (Multimedia multimedia : multimedias) {
                        // Null entries are skipped rather than added to the adapter.
                        if (multimedia != null) {
                            episodesAdapter.add(multimedia);
                        }
                    }

                    if (pageNumber == 1)
                        startEntranceTransition();
                    // Advances only when items arrived. For example, a first page of 10 episodes
                    // fills the adapter with 10 and sets pageNumber to 2, so the next result is
                    // appended without clearing.
                    ++pageNumber;
                }
            }
        }

        //End loading
        loading = false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused stops a late playback answer from opening the player or
        // replacing fragments in the background.
        if (eventBus.isRegistered(this))
            eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The registration check avoids registering twice, for example when onResume runs again.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);

        // A page view is logged on every resume, labelled with the program id.
        AppApplication.App.analyticsTracker.logPageView(new PlaybackInfo("TV Programa - " + programId, "listagem", "TVI Player - Android TV", "TV"));
    }
}
