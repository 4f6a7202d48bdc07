/*
 * Runs a Leanback search screen where typed or spoken queries start a catalog search, and the
 * results come back as EventBus events. onQueryTextSubmit stores the term and posts the shared
 * SearchRunnable, which subscribes to playerManager.catalogApi.search. onSearchEvent then rebuilds
 * rowsAdapter with a programs row and a videos row. Moving the selection near the end of a row
 * asks for the next page, and onSearchProgramsEvent or onSearchVodsEvent append it to the same row
 * adapter, with the page counters, loadingMore and pageDisposable shared between these paths. A
 * click shows a progress dialog and asks playerManager for playback or program details; the
 * matching event handlers dismiss it and open the player, a blocked-video screen or the details
 * screen. Events are received only between onResume and onPause, when the fragment is registered
 * on the bus.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.SearchSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.SpeechRecognitionCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import channelui.ProgramCardPresenter;
import channelui.VodPresenter;
import app.tvi.player.PlaybackInfo;
import di.DaggerAppComponent;
import events.AllowPlayerEvent;
import events.BlockVideoPlayerEvent;
import events.ProgramDetailsEvent;
import events.SearchEvent;
import events.SearchProgramsEvent;
import events.SearchVodsEvent;
import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.SearchDetailsConsumer;
import pt.iol.tviplayer.androidtv.core.api.manager.SearchDetailsParser;
import pt.iol.tviplayer.androidtv.core.api.manager.SearchErrorConsumer;
import pt.iol.tviplayer.androidtv.core.api.manager.SearchItemMultimediaConsumer;
import pt.iol.tviplayer.androidtv.core.api.manager.SearchItemMultimediaErrorConsumer;
import pt.iol.tviplayer.androidtv.core.api.manager.SearchItemMultimediaParser;
import pt.iol.tviplayer.androidtv.core.api.manager.SearchItemProgramConsumer;
import pt.iol.tviplayer.androidtv.core.api.manager.SearchItemProgramErrorConsumer;
import pt.iol.tviplayer.androidtv.core.api.manager.SearchItemProgramParser;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.NewProgramModel;
import pt.iol.tviplayer.androidtv.ui.base.activities.DetailsActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;

public class SearchFragment extends SearchSupportFragment implements SearchSupportFragment.SearchResultProvider {

    /**
     * Lower bound for a valid adapter index, since indexOf returns -1 when the item is absent.
     */
    public static final int ZERO_INDEX = 0;

    /* Eventbus */
    public EventBus eventBus;

    public TVIPlayerManager playerManager;

    /**
     * Holds the result rows shown by the search UI: a programs row, then a videos row, or only a
     * no-results row. It is the same instance for the fragment's life and is cleared on each
     * SearchEvent.
     */
    public ArrayObjectAdapter rowsAdapter;

    /* Adapters */
    public ArrayObjectAdapter programsAdapter;
    /**
     * Replaced with a new adapter on every SearchEvent, so later page appends go into the row
     * currently on screen.
     */
    public ArrayObjectAdapter vodsAdapter;

    /**
     * A single reused instance, so that removeCallbacks can cancel a post that has not run yet.
     */
    public SearchRunnable searchRunnable;

    public Handler handler = new Handler();

    public BackgroundManager backgroundManager;

    public ProgressDialog progressDialog;

    /**
     * Latest query text, set on every change even when too short to search; the paging check reads
     * it.
     */
    public String searchTerm;

    /**
     * Last query actually sent to the catalog, which only happens for queries longer than two
     * characters.
     */
    public String pendingQuery;

    /**
     * Last page held in the videos row; set to 2 when a search returns videos, then raised by one
     * per appended page.
     */
    public int vodPage = 1;

    public int programPage = 1;

    /**
     * Allows only one next-page request at a time across both rows; it is cleared by a page event
     * or when a new search disposes the request.
     */
    public boolean loadingMore = false;

    /**
     * The request for a row's next page, dropped when a new search starts.
     */
    public Disposable pageDisposable;

    public SearchFragment() {
        // Starting empty keeps searchTerm.length() usable before the first query and fails the
        // paging length check.
        searchTerm = "";
    }

    public boolean hasResults() {
        // The no-results row also counts, so this is true whenever any row is shown.
        return (rowsAdapter.size() > 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        backgroundManager = BackgroundManager.getInstance(getActivity());
        // Attaching to the window lets the drawable set in onResume show behind the fragment.
        backgroundManager.attach(getActivity().getWindow());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 0 is the one used by the speech callback set up in onCreate.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<String> results = data.
                            getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (null != results && results.size() > 0) {
                        // The recognizer lists candidates best first, so only the top one is used.
                        String query = results.get(0);
                        if (null != query) {
                            // Submit the recognized text as the search query
                            // A recognition start queued while paused is dropped, since a query
                            // was just submitted.
                            setSearchQuery(query, true);
                        }
                    }
                } else {
                    hasResults();
                }
                break;

        }
    }

    @Subscribe
    public void onAllowPlayerEvent(AllowPlayerEvent allowPlayerEvent) {
        // Dismisses the dialog shown by RowClickListener even when no player is launched.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }

        Intent i = new Intent(getActivity(),
                PlayerActivity.class);
        if (allowPlayerEvent.multimedia != null) {
            String videoUrl = allowPlayerEvent.multimedia.getUrl();
            i.putExtra("vod", allowPlayerEvent.multimedia);
            i.putExtra("vodId", allowPlayerEvent.multimedia.getId());
            i.putExtra("vodUrl", videoUrl);
            i.putExtra("vodDuration", allowPlayerEvent.multimedia.getDuration());
            // Tells the player whether the video is a full episode ("integra") or a "clip".
            String vodType = (allowPlayerEvent.multimedia.isIntegra()) ?  "integra" : "clip";
            i.putExtra("vodTitle", allowPlayerEvent.multimedia.getTitle());
            i.putExtra("vodType", vodType);
            i.putExtra("vodProgramId", allowPlayerEvent.multimedia.getProgramId());
            i.putExtra("vodProgramTitle", allowPlayerEvent.multimedia.getProgramTitle());
            if(getActivity() != null) {
                getActivity().startActivity(i);
            }
        }
    }

    @Subscribe
    public void onBlockVideoPlayerEvent(BlockVideoPlayerEvent blockVideoPlayerEvent) {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }

        Bundle bundle = new Bundle();
        bundle.putString("messageType", blockVideoPlayerEvent.messageType);
        // Replaces the container search_fragment with the blocked-video screen and its
        // messageType; adding it to the back stack lets Back return to the search.
        Fragment fragment = new BlockedVideoFragment();
        fragment.setArguments(bundle);
        if(getFragmentManager() != null) {
            getFragmentManager().beginTransaction().replace(R.id.search_fragment, fragment)
                    .addToBackStack(null).commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getActivity() != null) {
            final AppApplication application = (AppApplication) getActivity().getApplication();
            // The cast reaches the component's provider fields for the event bus and the player
            // manager.
            final DaggerAppComponent appComponent = (DaggerAppComponent) application.appComponent;
            eventBus = appComponent.eventBus.get();
            playerManager = appComponent.tviPlayerManager.get();
            FirebaseAnalytics.getInstance(getActivity());
        }

        // Must exist before setSearchResultProvider, because getResultsAdapter returns it.
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        // Register this fragment as the search result provider
        setSearchResultProvider(this);

        RowClickListener itemClickListener = new RowClickListener();
        setOnItemViewClickedListener(itemClickListener);
        // Created once here and reused by every query change.
        searchRunnable = new SearchRunnable();

        setOnItemViewSelectedListener(new OnItemViewSelectedListener() {
            @Override
            public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                if(row != null && ((ListRow)row).getAdapter() != null) {
                    // An item is placed in the videos row if vodsAdapter contains it, otherwise in
                    // the programs row. ROW_INDEX 1 means videos and 2 means programs, which is
                    // not the on-screen order.
                    int selector = vodsAdapter.indexOf(item);
                    final int itemSize;
                    int loadedPage;
                    final int ROW_INDEX;
                    boolean loadMore;
                    if (selector != -1) {
                        ROW_INDEX = 1;
                        loadedPage = vodPage;
                        itemSize = vodsAdapter.size();
                    } else {
                        ROW_INDEX = 2;
                        itemSize = programsAdapter.size();
                        loadedPage = programPage;
                        selector = programsAdapter.indexOf(item);
                    }
                    // Load the next page when the selection gets near the end of the row
                    if (selector >= ZERO_INDEX) {
                        // Paging starts within the last five items. With 20 items, selector must
                        // be above 14, so indices 15 to 19. It also needs more than one item, no
                        // request in flight, a term longer than two characters, and a term other
                        // than the literal "nil".
                        loadMore = (itemSize > 1) && !loadingMore && (selector > (itemSize - 6)) && (searchTerm.length() > 2) && !searchTerm.equals("nil");
                    } else {
                        loadMore = false;
                    }
                    if (loadMore) {
                        // Set before the request starts, so further selections in the same area do
                        // not send duplicates.
                        loadingMore = true;

                        if (ROW_INDEX == 1) {
                            // Asks for the page after the last one loaded; right after a search
                            // vodPage is 2, so page 3 is requested.
                            Disposable disposable = playerManager.catalogApi.searchVod(searchTerm, loadedPage + 1)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map(new SearchItemMultimediaParser(playerManager))
                                    .subscribe(new SearchItemMultimediaConsumer(playerManager),
                                            new SearchItemMultimediaErrorConsumer(playerManager));
                            playerManager.disposables.add(disposable);
                            // Kept here as well as in the manager's disposables, so the next
                            // search can dispose only this request.
                            pageDisposable = disposable;
                        } else {
                            // Same flow for programs, starting from programPage.
                            Disposable disposable = playerManager.catalogApi.searchPrograms(searchTerm, loadedPage + 1)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map(new SearchItemProgramParser(playerManager))
                                    .subscribe(new SearchItemProgramConsumer(playerManager),
                                            new SearchItemProgramErrorConsumer(playerManager));
                            playerManager.disposables.add(disposable);
                            pageDisposable = disposable;
                        }
                    }
                }
            }

        });
        int flag_indicator;
        Context activity = this.getActivity();
        // Voice input depends on this check. Without RECORD_AUDIO the system recognizer activity
        // is launched through a callback; with it, the fragment's built-in recognizer stays in
        // use.
        if (activity.getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            flag_indicator = 1;
        } else {
            flag_indicator = 0;
        }
        boolean hasRecordAudioPermission = flag_indicator != 0;
        if (!hasRecordAudioPermission) {
            SpeechRecognitionCallback speechCallback = new SpeechRecognitionCallback() {
                @Override
                public void recognizeSpeech() {
                    try {
                        // The result comes back to onActivityResult with code 0. Any exception,
                        // such as no activity handling the intent, is swallowed, and voice search
                        // then does nothing.
                        startActivityForResult(getRecognizerIntent(), 0);
                    } catch (Exception e) {
                    }
                }
            };
            // The in-process recognizer is released in favour of this callback.
            setSpeechRecognitionCallback(speechCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so bus events that arrive while paused are not delivered to this
        // fragment.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Subscribe
    public void onProgramDetailsEvent(ProgramDetailsEvent programDetailsEvent) {
        if(progressDialog != null) {
            progressDialog.dismiss();
        }

        Intent i = new Intent(getActivity(),
                DetailsActivity.class);
        if (programDetailsEvent.program != null) {
            // The details screen reads the full program from the "programFull" extra.
            i.putExtra("programFull", programDetailsEvent.program);
            if(getActivity() != null) {
                getActivity().startActivity(i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check avoids registering twice when the fragment resumes more than once.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        AppApplication.App.analyticsTracker.logPageView(new PlaybackInfo("TV Pesquisa", "listagem", "Demo Streaming - Android TV", "TV"));

        if(getActivity() != null) {
            // Loads the bundled background through Glide, center-cropped, and hands it to the
            // BackgroundManager attached in onActivityCreated.
            Glide.with(getActivity())
                    .load(ContextCompat.getDrawable(getActivity(), R.drawable.tviplayer_bg))
                    .centerCrop()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Drawable bg = resource;
                            if(backgroundManager != null) {
                                backgroundManager.setDrawable(bg);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        }
    }

    @Subscribe
    public void onSearchEvent(SearchEvent searchEvent) {
        // Rebuilds every row from scratch, so results of an earlier query never mix with the new
        // ones.
        rowsAdapter.clear();
        // A new adapter is made even when no programs come back, so paging never appends to the
        // previous query's programs.
        programsAdapter = new ArrayObjectAdapter(new ProgramCardPresenter());
        if (searchEvent.details != null) {
            if (searchEvent.details.getPrograms() != null &&
                    (searchEvent.details.getPrograms().getResults() != null &&
                            !searchEvent.details.getPrograms().getResults().isEmpty())) {
                programsAdapter.clear();
                for(NewProgramModel program : searchEvent.details.getPrograms().getResults()) {
                    if(program != null) {
                        programsAdapter.add(program);
                    }
                }
                // The search brings pages 1 and 2.
                programPage = 2;
                // The header shows the server's total, not the loaded count; getTotalResults must
                // be a decimal string, or parseInt throws.
                int nResults = Integer.parseInt(searchEvent.details.getPrograms().getTotalResults());

                // 1 gives "1 PROGRAMA" and 3 gives "3 PROGRAMAS"; 0 stays singular.
                String programs = nResults + " PROGRAMA";
                if(nResults > 1) {
                    programs += "S";
                }

                HeaderItem searchLabel = new HeaderItem(programs);
                ListRow programsRow = new ListRow(searchLabel, programsAdapter);
                rowsAdapter.add(programsRow);
            }
        }

        vodsAdapter = new ArrayObjectAdapter(new VodPresenter());
        if (searchEvent.details != null) {
            if (searchEvent.details.getMultimedias() != null &&
                    (searchEvent.details.getMultimedias().getResults() != null &&
                            !searchEvent.details.getMultimedias().getResults().isEmpty())) {
                vodsAdapter.clear();
                for(Multimedia vod : searchEvent.details.getMultimedias().getResults()) {
                    if(vod != null) {
                        vodsAdapter.add(vod);
                    }
                }

                int nResults = Integer.parseInt(searchEvent.details.getMultimedias().getTotalResults());

                HeaderItem searchLabel;

                // Same pluralisation as programs: 1 gives "1 VÍDEO" and 2 gives "2 VÍDEOS".
                if(nResults > 1) {
                    searchLabel = new HeaderItem(nResults + " VÍDEOS");
                } else {
                    searchLabel = new HeaderItem(nResults + " VÍDEO");
                }
                ListRow vodsRow = new ListRow(searchLabel, vodsAdapter);
                rowsAdapter.add(vodsRow);

                // Set only when videos were returned; otherwise vodPage keeps its earlier value.
                vodPage = 2;
            }
        }

        if(searchEvent.details != null) {
            // The no-results row appears only when both result lists are present and empty; if
            // either list is null, no row is added at all.
            if (searchEvent.details.getPrograms() != null &&
                searchEvent.details.getPrograms().getResults() != null &&
                searchEvent.details.getPrograms().getResults().isEmpty() &&
                searchEvent.details.getMultimedias() != null &&
                searchEvent.details.getMultimedias().getResults() != null &&
                searchEvent.details.getMultimedias().getResults().isEmpty()) {
                HeaderItem searchLabel = new HeaderItem("Não foram encontrados resultados.");
                // The row reuses the empty vodsAdapter, so only its header text shows.
                ListRow vodsRow = new ListRow(searchLabel, vodsAdapter);
                rowsAdapter.add(vodsRow);
            }
        }
    }

    @Subscribe
    public void onSearchProgramsEvent(SearchProgramsEvent searchProgramsEvent) {
        // Cleared before the null checks, so paging is enabled again even when the page carries
        // nothing.
        loadingMore = false;

        if(searchProgramsEvent != null &&
                searchProgramsEvent.programs != null &&
                searchProgramsEvent.programs.getResults() != null) {
            // Raised whenever results is non-null, even for an empty page, so the next request
            // asks for the following page number.
            programPage++;
            for(NewProgramModel program : searchProgramsEvent.programs.getResults()) {
                if(program != null) {
                    programsAdapter.add(program);
                }
            }
        }
    }

    @Subscribe
    public void onSearchVodsEvent(SearchVodsEvent searchVodsEvent) {
        // Same handling as programs: the flag is cleared first, and vodPage advances once per
        // non-null page.
        loadingMore = false;
        if(searchVodsEvent != null &&
                searchVodsEvent.multimedias != null &&
                searchVodsEvent.multimedias.getResults() != null) {
            vodPage++;
            for(Multimedia vod : searchVodsEvent.multimedias.getResults()) {
                if(vod != null) {
                    vodsAdapter.add(vod);
                }
            }
        }
    }

    @Override
    public ObjectAdapter getResultsAdapter() {
        // The same adapter instance every time; the search UI sees changes through its clear and
        // add calls.
        return rowsAdapter;
    }

    @Override
    public boolean onQueryTextChange(String newQuery) {
        // Every keystroke runs the same path as a submit. Only a post that is still waiting gets
        // collapsed.
        return onQueryTextSubmit(newQuery);
    }

    /** Runs the search for the query on the main looper, in place of one still waiting. */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Set even for short input. After results for "abc", typing "ab" keeps those rows but
        // turns off paging.
        searchTerm = query;
        searchRunnable.query = query;
        // Drops a queued run for an older query before posting the new one.
        handler.removeCallbacks(searchRunnable);
        handler.post(searchRunnable);
        return true;
    }

    /**
     * Shows a non-cancelable, indeterminate progress dialog, then asks the manager for playback
     * (videos) or details (programs). The event handlers above close the dialog.
     */
    public final class RowClickListener implements OnItemViewClickedListener {

        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            Row list = (Row)row;
            if (item instanceof Multimedia) {
                Multimedia vod = (Multimedia) item;
                progressDialog = ProgressDialog.show(getContext(), null,
                        getResources().getString(R.string.vod_check), true, false);
                final SharedPreferences settings = getContext().getSharedPreferences("TVIPLAYERTV", 0);
                // An empty userId is sent when none has been stored.
                final String userId = settings.getString("userId", "");
                playerManager.requestPlayback(userId, vod, null);
            } else if (item instanceof NewProgramModel) {
                NewProgramModel programModel = (NewProgramModel) item;
                if(programModel != null) {
                    progressDialog = ProgressDialog.show(getContext(), null,
                            getResources().getString(R.string.program_check), true, false);
                    final SharedPreferences settings = getContext().getSharedPreferences("TVIPLAYERTV", 0);
                    final String userId = settings.getString("userId", "");
                    // Details are requested by program id alone.
                    playerManager.loadProgramDetails(programModel.getProgramId(), null);
                }
            }
        }
    }

    /**
     * Runs on the handler's looper and searches only for queries longer than two characters;
     * shorter ones leave the current rows unchanged.
     */
    public class SearchRunnable implements Runnable {
        /**
         * Written by onQueryTextSubmit and read when the posted runnable runs.
         */
        public volatile String query;
        private Disposable searchDisposable;
        @Override
        public void run() {

            if(query != null) {
                if(query.length() > 2) {
                    pendingQuery = query;
                    if (searchDisposable != null) {
                        // Disposes the previous search, so only the latest query's subscription
                        // stays live.
                        searchDisposable.dispose();
                    }
                    if (pageDisposable != null) {
                        pageDisposable.dispose();
                        // A disposed page request never reaches its consumer, so the flag is
                        // cleared here or paging would stay blocked.
                        loadingMore = false;
                    }
                    Disposable disposable = playerManager.catalogApi.search(pendingQuery)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(new SearchDetailsParser(playerManager))
                            .subscribe(new SearchDetailsConsumer(playerManager),
                                    new SearchErrorConsumer(playerManager));
                    // Kept so the next run can dispose it; it is also added to the manager's
                    // disposables.
                    searchDisposable = disposable;
                    playerManager.disposables.add(disposable);
                }
            }
        }
    }
}
