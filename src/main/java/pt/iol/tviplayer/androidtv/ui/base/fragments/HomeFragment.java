/*
 * Builds a leanback browse screen of content rails plus an account row and a settings row, and
 * routes card clicks to program details, VOD playback, live playback or settings screens.
 * populateRows creates one adapter per rail on first load and clears and refills those same
 * adapters on later refreshes. Clicks start requests on the player manager, and results arrive as
 * EventBus events handled below, which dismiss the shared progress dialog and open activities or a
 * blocking fragment. While resumed, a handler loop reloads the home page and checks the stream
 * token's age, and onResume can restart a muted preview on a focused live card.
 */
package pt.iol.tviplayer.androidtv.ui.base.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.preference.PreferenceManager;
import androidx.tvprovider.media.tv.PreviewChannel;
import androidx.tvprovider.media.tv.PreviewChannelHelper;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cache.JsonCache;
import channelui.ChannelPresenter;
import channelui.DestaqueCardPresenter;
import channelui.LiveChannelCard;
import channelui.ProgramCardPresenter;
import channelui.ProgressPlayerListener;
import channelui.VodPresenter;
import di.AppComponent;
import app.net.ErrorAction;
import http.ResponsePayload;

import events.AllowLivePlayerEvent;
import events.AllowPlayerEvent;
import events.BlockVideoPlayerEvent;
import events.HomeContentEvent;
import events.LiveBlockEvent;
import events.LiveDetailEvent;
import events.ProgramDetailsEvent;
import events.UserReceivedEvent;
import events.VodInfoEvent;
import events.WmsTokenEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.tvi.player.PlaybackInfo;
import app.tvi.player.RowSelectionPresenter;
import presenters.SettingPresenter;

import pt.iol.tviplayer.androidtv.AppApplication;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.manager.ApiClient;
import pt.iol.tviplayer.androidtv.core.api.manager.ResponseBodyMapper;
import pt.iol.tviplayer.androidtv.core.api.manager.TVIPlayerManager;
import pt.iol.tviplayer.androidtv.core.api.manager.UserSessionManager;
import pt.iol.tviplayer.androidtv.core.api.model.home.Setting;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.DestaqueItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.HomeRailItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItemDetail;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.NewProgramModel;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.ProgramDetails;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.SeasonModel;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.VodInfo;
import pt.iol.tviplayer.androidtv.core.api.model.user.Profile;
import pt.iol.tviplayer.androidtv.homescreenchannels.HomeScreenChannelWorker;
import pt.iol.tviplayer.androidtv.homescreenchannels.PreviewChannelManager;
import pt.iol.tviplayer.androidtv.ui.base.activities.DetailsActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.LoginActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.MainActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.PlayerActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.SearchActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.UserSettingsActivity;
import pt.iol.tviplayer.androidtv.ui.base.activities.VersionSettingsActivity;

import permissions.PermissionChecker;

/**
 * Registers itself as both the click and the selection listener in setupEventListeners, so every
 * card click and focus change in any row goes through onItemClicked and onItemSelected.
 */
public class HomeFragment extends BrowseSupportFragment implements
        OnItemViewClickedListener, OnItemViewSelectedListener {


    /**
     * Static, so all instances share one main-thread handler; onResume removes refreshRunnable
     * before posting it and onPause removes it, which keeps this fragment's refresh loop from
     * being queued twice.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Top-level row list installed as the browse adapter: rail rows are added first by
     * populateRows, then the account and settings rows by loadRows. Created in setupUIElements;
     * populateRows returns early while it is null.
     */
    public ArrayObjectAdapter rowsAdapter;
    /**
     * Holds the single account card, either a login entry or a logged-in user entry;
     * onUserReceivedEvent and onResume clear and refill it, so both depend on loadRows having
     * created it.
     */
    public ArrayObjectAdapter accountAdapter;

    public BackgroundManager backgroundManager;
    public ProgressDialog progressDialog;
    /**
     * One item adapter per rail, in rail order, so index i here belongs to rail i in populateRows;
     * on refresh the adapter at that index is cleared and refilled instead of a new row being
     * added.
     */
    public List<ArrayObjectAdapter> rowAdapters = new LinkedList<>();

    /**
     * Copy of the last lives rail's items, used by onItemSelected to find the focused channel's
     * position within that row.
     */
    public List<LiveItem> liveItems = new LinkedList<>();
    /**
     * Header ids placed after the rail ids: rails use 0..n-1, so with 5 rails the account row gets
     * 6 and the settings row 7. Both stay -1 until loadRows runs.
     */
    public int settingsHeaderId = -1;
    public int accountHeaderId = -1;

    /**
     * Last live card clicked; onResume compares it with the card stored on the activity to decide
     * whether to restart that card's preview.
     */
    public LiveItem selectedLiveItem = null;
    /**
     * Upper-cased header name of the last focused row; rail headers are upper-cased too, so
     * comparing it with livesRowTitle needs no case folding.
     */
    public String selectedRowTitle = "";
    public String livesRowTitle = "";
    /**
     * Presenter for every top-level row; its positions map is filled by onItemSelected with the
     * focused item index per row title.
     */
    public RowSelectionPresenter rowPresenter;

    /**
     * Permission checked before the search screen opens; see setupEventListeners and
     * onRequestPermissionsResult.
     */
    public static final String[] recordAudioPermissions = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Injected in onCreate from the application's component; they stay null if the fragment has no
     * activity at that point, and later methods assume they were set.
     */
    public EventBus eventBus;
    public ErrorAction errorConsumer;
    public TVIPlayerManager playerManager;
    public UserSessionManager tokenManager;
    /**
     * Injected preferences: onWMSTokenReceived writes the stream token and its timestamp here and
     * onLiveItemDetailsEvent reads the token from here.
     */
    public SharedPreferences preferences;
    public JsonCache cacheManager;

    /**
     * Self-rescheduling refresh: each run checks the token age, reloads the home page, then posts
     * itself again, so it keeps looping until onPause removes it.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Execute fetch
            checkWmsToken();
            playerManager.loadHomePage(true);
            mainHandler.postDelayed(this, 60000L); // Repeat every 60 seconds
        }
    };

    /**
     * Set on any card click; while it is true, onResume reloads the home page on each return to
     * this screen.
     */
    public boolean itemClicked = false;

    /**
     * Opens the private preferences file holding the stored profile, the refresh token and the
     * stream token timestamp read by checkWmsToken, which opens the same file by name.
     */
    public static SharedPreferences loadPreferences(Context cx) {
        return cx.getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Dependencies come from the application's component, so this block needs the activity;
        // without one, the injected fields stay null.
        if (getActivity() != null) {
            // Dagger Injection
            AppComponent appComponent = (AppComponent) ((AppApplication) getActivity().getApplication()).appComponent;
            CompositeDisposable disposables = appComponent.disposables.get();
            preferences = appComponent.preferences();
            eventBus = appComponent.eventBus.get();
            errorConsumer = appComponent.errorHandler.get();
            playerManager = appComponent.tviPlayerManager.get();
            tokenManager = appComponent.sessionManager.get();
            Gson gson = appComponent.gson.get();
            cacheManager = appComponent.cache.get();
            // Analytics
            FirebaseAnalytics.getInstance(getActivity());
        }

        // Popular Channel worker config
        PeriodicWorkRequest myWorkerPopulares =
                new PeriodicWorkRequest.Builder(HomeScreenChannelWorker.class, 15, TimeUnit.MINUTES)
                        .setConstraints(new Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .addTag("MY_WORKER_POPULARES")
                        .build();

        // Unique periodic work runs HomeScreenChannelWorker every 15 minutes while the network is
        // connected; REPLACE means each onCreate swaps in a fresh schedule under the same name
        // rather than adding a second one.
        if (getContext() != null) {
            WorkManager.getInstance(getContext()).enqueueUniquePeriodicWork("MY_WORKER_POPULARES", ExistingPeriodicWorkPolicy.REPLACE, myWorkerPopulares);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            // Attaching the background manager to the activity window lets onResume set the screen
            // background drawable through it.
            backgroundManager = BackgroundManager.getInstance(getActivity());
            backgroundManager.attach(getActivity().getWindow());
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Order matters: setupUIElements creates rowsAdapter, which loadRows and populateRows
        // need, and loadRows creates accountAdapter, which the event handlers and onResume later
        // clear and refill.
        setupEventListeners();

        setupUIElements();
        loadRows();

    }

    /**
     * Sticky subscription, so a profile posted before registration is delivered when onResume
     * registers this fragment. A verified profile rebuilds the account card and is saved to
     * preferences for loadRows and onResume; an unverified one shows an error dialog instead.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserReceivedEvent(UserReceivedEvent event) {
        Profile profile = event.user;
        if (profile != null) {

            if (profile == null || profile.isError()) {
                return;
            }

            if (profile.isVerified()) {
                accountAdapter.clear();

                // A profile without an id is treated as logged out and gets the login entry.
                if (profile.getId() == null || profile.getId().isEmpty()) {

                    accountAdapter.add(new Setting("settingLogin", getResources().getString(R.string.HOME_LOGIN), "profile_ic_2", null));

                } else {

                    String userName = profile.getFirstName() + " " + profile.getLastName();
                    String userPhoto = profile.getProfilePicture();

                    if (userName == null || userName.isEmpty()) {
                        userName = getResources().getString(R.string.HOME_USER);
                    }

                    // A non-empty photo URL shows the remote picture on the card; otherwise the
                    // bundled profile icon name is used.
                    if (userPhoto != null && !userPhoto.isEmpty()) {
                        accountAdapter.add(new Setting("settingLogout", userName, null, userPhoto));
                    } else {
                        accountAdapter.add(new Setting("settingLogout", userName, "profile_ic_2", null));
                    }

                }

                // These keys are the ones loadRows and onResume read to rebuild the account card
                // without a new profile event.
                if (getContext() != null) {
                    SharedPreferences prefs = loadPreferences(getContext());
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putString("userId", profile.getId());
                    edit.putString("userName", profile.getFirstName() + " " + profile.getLastName());
                    edit.putString("userEmail", profile.getEmail());
                    edit.putString("userPhoto", profile.getProfilePicture());
                    edit.putBoolean("userPremium", profile.isPremium());
                    edit.putLong("userBirthday", profile.getBirthdate());
                    edit.putString("userGender", profile.getGender());
                    // commit writes synchronously, so the values are stored before the sticky
                    // event is removed below.
                    edit.commit();
                }

                // Removing the sticky event stops EventBus from delivering the same profile again
                // on the next registration in onResume; the unverified branch leaves it in place,
                // so its dialog can reappear on each resume.
                eventBus.removeStickyEvent(event);

            } else {
                new AlertDialog.Builder(getContext())
                        .setTitle(R.string.generic_error_title)
                        .setMessage(R.string.erronoregistoverified)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }
    }

    /**
     * The search affordance checks RECORD_AUDIO first: if it is missing, the request is made with
     * code 130 and onRequestPermissionsResult opens search; otherwise search opens directly.
     */
    private void setupEventListeners() {
        setOnSearchClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    PermissionChecker permissionChecker = new PermissionChecker(getActivity());
                    if (permissionChecker.needsPermissions(recordAudioPermissions)) {
                        requestPermissions(recordAudioPermissions, 130);
                    } else {
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        setOnItemViewClickedListener(this);
        setOnItemViewSelectedListener(this);
    }

    /**
     * Sets the badge, background, row presenter and colors; it must run before loadRows because it
     * creates rowsAdapter.
     */
    private void setupUIElements() {


        if (getActivity() != null) {
            if (getActivity().getResources() != null) {
                setBadgeDrawable(getActivity().getResources().getDrawable(R.drawable.logotipo_tviplayer));
            }

            // The background drawable is loaded asynchronously, centre-cropped and delivered to a
            // BackgroundTarget that receives this fragment.
            Glide.with(getActivity())
                    .load(ContextCompat.getDrawable(getActivity(), R.drawable.tviplayer_bg))
                    .centerCrop()
                    .into(new BackgroundTarget(this));

        }

        // Default row selector presenter (handles selection by row)
        rowPresenter = new RowSelectionPresenter();
        rowsAdapter = new ArrayObjectAdapter(rowPresenter);

        setTitle(getString(R.string.app_name).toUpperCase());
        // Headers are enabled, and pressing back from the rows moves focus back to the header
        // list.
        setHeadersState(BrowseSupportFragment.HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        setBrandColor(ContextCompat.getColor(getActivity(), R.color.c171717));
        setSearchAffordanceColor(ContextCompat.getColor(getActivity(), R.color.c37C8F5));
    }

    /**
     * Builds the first screen from whatever rails the player manager already holds, then appends
     * the account and settings rows and installs rowsAdapter; with no rails, only those two rows
     * appear.
     */
    private void loadRows() {
        // get settings ids

        List<HomeRailItem> rails = playerManager.getHomeRails();

        // Computed before populateRows adds rails, so these ids stay clear of the rail ids 0..n-1.
        accountHeaderId = rails.size() + 1;
        settingsHeaderId = rails.size() + 2;

        // false means every rail type is populated, not only live, VOD and featured rails.
        populateRows(playerManager.getHomeRails(), false);

        SettingPresenter settingPresenter = new SettingPresenter(getContext());

        accountAdapter = new ArrayObjectAdapter(settingPresenter);

        // The account card is built from stored profile values and replaced later by
        // onUserReceivedEvent or onResume; without a context no account row is added at all.
        if (getContext() != null) {
            SharedPreferences prefs = loadPreferences(getContext());
            String userId = prefs.getString("userId", "");
            String userName = prefs.getString("userName", "");
            String userPhoto = prefs.getString("userPhoto", "");

            if (userId == null || userId.isEmpty()) {

                accountAdapter.add(new Setting("settingLogin", getResources().getString(R.string.HOME_LOGIN), "profile_ic_2", null));

            } else {

                if (userName == null || userName.isEmpty()) {
                    userName = getResources().getString(R.string.HOME_USER);
                }

                if (userPhoto != null && !userPhoto.isEmpty()) {
                    accountAdapter.add(new Setting("settingLogout", userName, null, userPhoto));
                } else {
                    accountAdapter.add(new Setting("settingLogout", userName, "profile_ic_2", null));
                }

            }

            HeaderItem accountHeader = new HeaderItem(accountHeaderId, getResources().getString(R.string.HOME_ACCOUNT).toUpperCase());
            rowsAdapter.add(new ListRow(accountHeader, accountAdapter));
        }

        // The settings row holds a single version entry, which opens VersionSettingsActivity when
        // clicked.
        HeaderItem settingsHeader = new HeaderItem(settingsHeaderId, getResources().getString(R.string.HOME_SETTINGS).toUpperCase());
        SettingPresenter settingPresenter2 = new SettingPresenter(getContext());
        ArrayObjectAdapter settingsAdapter = new ArrayObjectAdapter(settingPresenter2);
        settingsAdapter.add(new Setting("settingVersion", getResources().getString(R.string.HOME_VERSION), "version_ic_2", null));
        rowsAdapter.add(new ListRow(settingsHeader, settingsAdapter));

        // Assign adapter to the main rows
        setAdapter(rowsAdapter);
    }

    /**
     * Checks if wmsToken stored in shared preferences is valid and fetches a new one if not
     */
    public final void checkWmsToken() {

        // Check the age of the last stored WmsToken
        SharedPreferences sharedPrefs = requireContext().getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
        if (sharedPrefs == null) return;
        Date now = new Date();
        // A missing timestamp defaults to 0, so delta is the whole epoch time and the first check
        // always fetches. The limit 72000000 ms is 20 × 3600000, that is 20 hours.
        long delta = now.getTime() - sharedPrefs.getLong("videowmsts", 0);

        // Fetch new token if token is 20+ hours old
        if (delta > 72000000L) { // ms

            // The device's ANDROID_ID is passed to the session manager along with the stream info
            // request.
            String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            tokenManager.loadStreamInfo(false, deviceId);
        }
    }


    /**
     * Adds or refills one row per rail, in rail order. The adapter at rowAdapters index i is
     * reused for rail i, so a refresh clears it and adds the new items without adding rows. With
     * onlyLives true, PROGRAMA and TEMPORADA rails are skipped while the counter still advances,
     * and live, VOD and featured rails are refilled.
     */
    public final void populateRows(List<HomeRailItem> rails, boolean onlyLives) {

        if (rowsAdapter == null) return;

        // Starts at -1 and is incremented first, so the first rail gets index 0 and skipped rails
        // still use up their index.
        int railCounter = -1;
        for (HomeRailItem railItem : rails) {
            railCounter++;
            int railSize = 0;
            ArrayObjectAdapter itemAdapter = null;

            if (railCounter >= 0 && railCounter < rowAdapters.size()) {
                itemAdapter = rowAdapters.get(railCounter);
            }

            // The rail index doubles as the header id; the header is only used when a new row is
            // created.
            HeaderItem header = new HeaderItem(railCounter, railItem.getRailTitle().toUpperCase());


            // Rail types other than the listed strings add no row and leave railSize at 0.
            switch (railItem.getRailType()) {
                case "PROGRAMA": // Main Rail

                    if (onlyLives) {
                        break;
                    }

                    ProgramCardPresenter mainPresenter = new ProgramCardPresenter();

                    // A reused adapter is cleared, so a refresh replaces the rail's items; the new
                    // presenter is only used when the adapter is created for the first time.
                    if (itemAdapter != null) {
                        itemAdapter.clear();
                    } else {
                        itemAdapter = new ArrayObjectAdapter(mainPresenter);
                        rowAdapters.add(itemAdapter);
                        rowsAdapter.add(new ListRow(header, itemAdapter));

                    }

                    if (railItem.getPrograms() != null) {

                        List<NewProgramModel> programs = railItem.getPrograms();
                        railSize = programs.size();

                        for (NewProgramModel item : programs) {
                            itemAdapter.add(item);
                        }

                    }
                    break;
                // Live rails are refilled even when onlyLives is true, as that flag only skips
                // PROGRAMA and TEMPORADA rails.
                case "LIVE":

                    ChannelPresenter channelPresenter = new ChannelPresenter();

                    // Stored so onItemSelected and onResume can recognise the lives row by its
                    // header name.
                    livesRowTitle = railItem.getRailTitle().toUpperCase();

                    if (itemAdapter != null) {
                        itemAdapter.clear();
                    } else {
                        itemAdapter = new ArrayObjectAdapter(channelPresenter);
                        rowAdapters.add(itemAdapter);
                        rowsAdapter.add(new ListRow(header, itemAdapter));
                    }

                    if (railItem.getLives() != null) {

                        List<LiveItem> lives = railItem.getLives();
                        railSize = lives.size();
                        // Cleared only when the lives list is non-null, so a rail with no lives
                        // list keeps the previous channels for position lookups.
                        liveItems.clear();
                        for (LiveItem item : lives) {
                            liveItems.add(item);
                            itemAdapter.add(item);
                        }
                    }
                    break;
                case "TEMPORADA":

                    if (onlyLives) {
                        break;
                    }

                    ProgramCardPresenter presenter = new ProgramCardPresenter();

                    if (itemAdapter != null) {
                        itemAdapter.clear();
                    } else {
                        itemAdapter = new ArrayObjectAdapter(presenter);
                        rowAdapters.add(itemAdapter);
                        rowsAdapter.add(new ListRow(header, itemAdapter));
                    }


                    if (railItem.getSeasons() != null) {

                        List<SeasonModel> seasons = railItem.getSeasons();
                        railSize = seasons.size();

                        for (SeasonModel item : seasons) {
                            itemAdapter.add(item);
                        }
                    }
                    break;

                // VODHORIZONTAL and VOD rails share the same presenter and the same handling.
                case "VODHORIZONTAL":
                case "VOD":

                    VodPresenter vodPresenter = new VodPresenter();

                    if (itemAdapter != null) {
                        itemAdapter.clear();
                    } else {
                        itemAdapter = new ArrayObjectAdapter(vodPresenter);
                        rowAdapters.add(itemAdapter);
                        rowsAdapter.add(new ListRow(header, itemAdapter));
                    }

                    if (railItem.getMultimedias() != null) {

                        List<Multimedia> multimedias = railItem.getMultimedias();
                        railSize = multimedias.size();

                        for (Multimedia item : multimedias) {
                            itemAdapter.add(item);
                        }

                        // Cache populares and publish them to the home screen channel
                        if (railItem.getRailTitle().toUpperCase().equals("POPULARES")) {

                            // The rail title is upper-cased before the POPULARES check, so any
                            // casing matches. requireContext throws if the fragment is detached,
                            // so this path needs an attached fragment.
                            Context context = requireContext();
                            PreviewChannel defaultChannel = null;
                            long defaultChannelId = -1;

                            // Check if supported and create/clean
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // Launcher preview channels exist from API 26 (O) onward; on older
                                // versions the popular rail is neither cached nor published.
                                PreviewChannelHelper previewChannelHelper = new PreviewChannelHelper(getContext());
                                PreviewChannelManager previewChannelManager = new PreviewChannelManager(previewChannelHelper);
                                defaultChannel = previewChannelManager.findDefaultChannel();

                                // With no default channel one is created. If creation throws
                                // IOException, defaultChannelId stays -1 and publishing is
                                // skipped below.
                                if (defaultChannel == null) {
                                    try {
                                        defaultChannelId = previewChannelManager.createDefaultChannel(context);
                                    } catch (IOException e) {
                                        // Ignore
                                    }
                                } else {
                                    // An existing default channel is emptied before publishing, so
                                    // it holds only the current popular items instead of
                                    // accumulating older ones.
                                    defaultChannelId = defaultChannel.getId();

                                    LinkedList<?> programIds = (LinkedList<?>) previewChannelManager.getProgramIds(context, defaultChannelId);
                                    if (programIds.size() > 0)
                                        previewChannelManager.deletePrograms(getContext(), defaultChannelId);
                                }

                                previewChannelHelper.getAllChannels();

                                // Gson needs this type token for LinkedHashMap<String, Multimedia>
                                // because generic types are erased at runtime.
                                Type type = new MultimediaMapType().getType();
                                LinkedHashMap<String, Multimedia> multimediaMap = new LinkedHashMap<>();

                                // Index items by id
                                for (Multimedia mm : multimedias) {
                                    // Null entries are dropped; a repeated id overwrites the
                                    // earlier value but keeps its first position, since
                                    // LinkedHashMap keeps insertion order when a key is put again.
                                    if (mm != null) {
                                        multimediaMap.put(mm.getId(), mm);
                                    }
                                }

                                // Store
                                cacheManager.put("tv_popular_v2", multimediaMap, type);
                                // The cache above is written even when channel creation failed;
                                // publishing needs a real channel id, so it is skipped while the
                                // id is still -1.
                                if (defaultChannelId != -1) {
                                    previewChannelManager.publishPrograms(multimedias, defaultChannelId);
                                }
                            }
                        }
                    }
                    break;
                // Featured rails are refilled on refresh as well, using the featured card
                // presenter.
                case "DESTAQUE": // Featured railItem row

                    DestaqueCardPresenter destaquePresenter = new DestaqueCardPresenter();

                    if (itemAdapter != null) {
                        itemAdapter.clear();
                    } else {
                        itemAdapter = new ArrayObjectAdapter(destaquePresenter);
                        rowAdapters.add(itemAdapter);
                        rowsAdapter.add(new ListRow(header, itemAdapter));
                    }

                    if (railItem.getDestaques() != null) {

                        List<DestaqueItem> destaques = railItem.getDestaques();
                        railSize = destaques.size();

                        for (DestaqueItem item : destaques) {
                            itemAdapter.add(item);
                        }
                    }
                    break;
            }

            // Signals a change at this rail's index with the rail's item count as the range
            // length; railSize stays 0 for skipped rails and unknown types.
            rowsAdapter.notifyArrayItemRangeChanged(railCounter, railSize);
        }

    }

    /**
     * Shows a non-cancellable progress dialog, then asks the player manager for the VOD's info;
     * onVodInfoEvent replaces this dialog once VOD info arrives.
     */
    public final void playVod(String id) {
        progressDialog = ProgressDialog.show(getContext(), null, getResources().getString(R.string.program_check), true, false);
        SharedPreferences prefs = loadPreferences(getContext());
        playerManager.loadVodInfo(id);
    }

    /**
     * Same pattern as playVod but for program details; season may be null for a plain program.
     * onProgramDetailsEvent dismisses the dialog and opens DetailsActivity.
     */
    public final void openProgram(String programId, String programSeason) {
        progressDialog = ProgressDialog.show(getContext(), null, getResources().getString(R.string.program_check), true, false);
        SharedPreferences prefs = loadPreferences(getContext());
        String userId = prefs.getString("userId", "");
        playerManager.loadProgramDetails(programId, programSeason);
    }


    /**
     * Dispatches by item class to program, VOD, live or settings actions, and flags itemClicked so
     * onResume reloads the home page afterwards.
     */
    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                              RowPresenter.ViewHolder rowViewHolder, Row row) {
        Row selectedRow = (Row) row;
        itemClicked = true;

        // Season cards pass a season only when the highlight type is TEMPORADA and a season is
        // set; otherwise the season argument stays null.
        if (item instanceof SeasonModel) {

            NewProgramModel programModel = ((NewProgramModel) item);
            String season = null;

            if ("TEMPORADA".equalsIgnoreCase(programModel.getTipoDestaque()) && programModel.getSeason() != null) {
                season = programModel.getSeason();
            }

            openProgram(programModel.getProgramId(), season);

        } else if (item instanceof Multimedia) {

            Multimedia multimedia = (Multimedia) item;

            // Multimedia items with no highlight type, or with a type other than PROGRAMA or VOD,
            // do nothing when clicked.
            if (multimedia.getTipoDestaque() != null) {

                if (multimedia.getTipoDestaque().equals("PROGRAMA")) {

                    openProgram(multimedia.getId(), null);

                } else if (multimedia.getTipoDestaque().equals("VOD")) {
                    // A VOD with a null or empty URL is treated as unplayable here, so an
                    // unavailable-content dialog is shown and no request is made.
                    if (multimedia.getUrl() == null || (multimedia.getUrl() != null && multimedia.getUrl().equals(""))) {
                        new AlertDialog.Builder(getContext())
                                .setTitle("Conteúdo indisponível")
                                .setMessage("Não é possível apresentar este conteúdo no seu dispositivo.\nPara visualizá-lo, use a aplicação móvel ou utilize o site vistaflix.example")
                                .setCancelable(true)
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    } else {

                        playVod(multimedia.getId());
                    }
                }
            }

        } else if (item instanceof NewProgramModel) { // MAIN RAIL CLICK

            NewProgramModel newProgram = (NewProgramModel) item;

            // Main-rail cards need both a type and a program id: PROGRAMA and TEMPORADA open
            // details, VOD plays, and any other type is ignored.
            if (newProgram.getTipoDestaque() != null && newProgram.getProgramId() != null) {

                if (!"PROGRAMA".equalsIgnoreCase(newProgram.getTipoDestaque()) && !"TEMPORADA".equalsIgnoreCase(newProgram.getTipoDestaque())) {

                    if (newProgram.getTipoDestaque().equals("VOD")) {

                        playVod(newProgram.getProgramId());
                    }

                } else {
                    String season = null;

                    if ("TEMPORADA".equalsIgnoreCase(newProgram.getTipoDestaque()) && newProgram.getSeason() != null) {
                        season = newProgram.getSeason();
                    }

                    openProgram(newProgram.getProgramId(), season);
                }
            }
        } else if (item instanceof DestaqueItem) { // FEATURED item click

            DestaqueItem destaque = (DestaqueItem) item;

            // Featured cards: PROGRAMA opens details, VOD plays, LIVE resolves the channel from
            // the live list, and any other type shows a dialog that names the item's id when one
            // is present.
            if (destaque.getDestaqueType() != null) {

                if (destaque.getDestaqueType().equals("PROGRAMA")) {

                    openProgram(destaque.getId(), null);

                } else if (destaque.getDestaqueType().equals("VOD")) {
                    playVod(destaque.getId());
                } else if (destaque.getDestaqueType().equals("LIVE")) {

                    progressDialog = ProgressDialog.show(getContext(), null, getResources().getString(R.string.vod_check), true, false);
                    TVIPlayerManager manager = playerManager;
                    // The live list is fetched on the io scheduler and handled on the main thread,
                    // then openHighlightLive receives the mapped list and the featured item. Only
                    // the error path dismisses the dialog here.
                    Disposable disposable = manager.catalogApi.getLiveChannels()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(ResponseBodyMapper.PRIMARY)
                            .subscribe(lives -> manager.openHighlightLive(lives, destaque), error -> {
                                if (progressDialog != null) progressDialog.dismiss();
                            });
                    // The subscription is held by the manager's disposables, so disposing them
                    // cancels the request.
                    manager.disposables.add(disposable);

                } else {

                    String message = "Não é possível apresentar este conteúdo no seu dispositivo.\nPara visualizá-lo, use a aplicação móvel ou utilize o site vistaflix.example";

                    if (destaque.getId() != null) {
                        message = "Para visualizar este conteúdo aceda a " + destaque.getId();
                    }

                    new AlertDialog.Builder(getContext())
                            .setTitle("Conteúdo indisponível")
                            .setMessage(message)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                }
            }
        } else if (item instanceof LiveItem) {

            LiveItem liveItem = (LiveItem) item;
            // Remembered for onResume, which restarts this channel's preview after returning from
            // the player.
            selectedLiveItem = liveItem;
            progressDialog = ProgressDialog.show(getContext(), null, getResources().getString(R.string.vod_check), true, false);
            TVIPlayerManager manager = playerManager;
            // Same flow as the featured LIVE case, but with the SECONDARY mapper, and the clicked
            // card's view holder is passed on together with the live item.
            Disposable disposable = manager.catalogApi.getLiveChannels()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(ResponseBodyMapper.SECONDARY)
                    .subscribe(lives -> manager.openLiveChannel(lives, liveItem, itemViewHolder), error -> {
                        if (progressDialog != null) progressDialog.dismiss();
                    });
            manager.disposables.add(disposable);

        } else if (item instanceof Setting) {
            Setting setting = (Setting) item;

            // Setting types map to screens: settingLogin opens login, settingLogout opens user
            // settings, settingVersion opens version info; the last two use a scene transition.
            if ("settingLogin".equals(setting.getType())) {

                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else if ("settingLogout".equals(setting.getType())) {

                Intent intent = new Intent(getActivity(), UserSettingsActivity.class);
                if (getActivity() != null) {
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
                }

            } else if ("settingVersion".equals(setting.getType())) {

                Intent intent = new Intent(getActivity(), VersionSettingsActivity.class);
                if (getActivity() != null) {
                    startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity()).toBundle());
                }
            }
        }
    }

    /**
     * Records the focused item's index per row title in rowPresenter.positions and remembers the
     * focused row's title for onResume.
     */
    @Override
    public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item,
                               RowPresenter.ViewHolder rowViewHolder, Row rowItem) {

        Row selectedRow = (Row) rowItem;

        // Save row position and update selected row
        if (selectedRow.getHeaderItem().getName().equals(livesRowTitle) && item instanceof LiveItem) {

            // In the lives row the index comes from liveItems, which populateRows fills with the
            // same items in the same order as that row's adapter.
            int position = liveItems.indexOf(item);
            rowPresenter.positions.put(selectedRow.getHeaderItem().getName(), position);
        } else {
            // Other rows search every rail adapter for the item; if several hold it, the last
            // match's index is kept. Account and settings items are not in rowAdapters, so no
            // position is recorded for them.
            for (ArrayObjectAdapter oa : rowAdapters) {
                if (item != null) {
                    int position = oa.indexOf(item);
                    if (position != -1) {
                        rowPresenter.positions.put(selectedRow.getHeaderItem().getName(), position);
                    }
                }
            }
        }

        selectedRowTitle = selectedRow.getHeaderItem().getName().toUpperCase();
    }

    /***
     * EVENTS
     ***/

    @Subscribe
    public void onAllowLivePlayerEvent(AllowLivePlayerEvent event) {
        // Requests live details for an allowed channel and passes the card's view holder along; a
        // null live item is ignored.
        LiveItem liveItem = event.liveItem;
        if (liveItem != null) {
            playerManager.loadLiveDetail(liveItem.getId(), event.viewHolder);
        }
    }

    /**
     * Dismisses the dialog and launches PlayerActivity with the same set of extras for either a
     * Multimedia or a VodInfo. A live item instead triggers a live stream fetch with the stored
     * user id, and nothing is launched here.
     */
    @Subscribe
    public void onAllowPlayerEvent(AllowPlayerEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Intent intent = new Intent(getActivity(), PlayerActivity.class);

        if (event.multimedia != null) {
            String url = event.multimedia.getUrl();

            intent.putExtra("vod", event.multimedia);
            intent.putExtra("vodId", event.multimedia.getId());
            intent.putExtra("vodUrl", url);
            intent.putExtra("nextEpisode", event.multimedia.getNextEpisode());
            intent.putExtra("vodDuration", event.multimedia.getDuration());
            intent.putExtra("vodType", !event.multimedia.isIntegra() ? "clip" : "integra");
            intent.putExtra("vodTitle", event.multimedia.getTitle());
            intent.putExtra("vodProgramId", event.multimedia.getProgramId());
            intent.putExtra("vodProgramTitle", event.multimedia.getProgramTitle());
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
        } else if (event.vodInfo != null) {
            VodInfo vodInfo = event.vodInfo;
            intent.putExtra("vod", vodInfo);
            intent.putExtra("vodId", vodInfo.getId());
            intent.putExtra("vodUrl", vodInfo.getUrl());
            intent.putExtra("nextEpisode", event.vodInfo.getNextEpisode());
            intent.putExtra("vodDuration", vodInfo.getDuration());
            intent.putExtra("vodType", !vodInfo.isIntegra() ? "clip" : "integra");
            intent.putExtra("vodTitle", vodInfo.getTitle());
            intent.putExtra("vodProgramId", vodInfo.getProgramId());
            intent.putExtra("vodProgramTitle", vodInfo.getProgramTitle());
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
        } else if (event.liveItem != null && getContext() != null) {

            String userId = loadPreferences(getContext()).getString("userId", "");
            playerManager.fetchLiveStream(userId, event.liveItem, event.viewHolder);
        }

    }

    /**
     * Builds the live stream URL with the stored stream token, stops the preview on the clicked
     * card and opens PlayerActivity. The card is stored on MainActivity as contentManager so
     * onResume can restart its preview after the player closes.
     */
    @Subscribe
    public void onLiveItemDetailsEvent(LiveDetailEvent event) {

        LiveItemDetail liveItem = event.detail;

        if (liveItem != null && liveItem.getUrl() != null) {

            // Any existing token parameter is cut off before the stored token is appended.
            // Example: live.m3u8?wmsAuthSign=old splits to live.m3u8?, which already ends in ?,
            // giving live.m3u8?wmsAuthSign=<stored>; plain live.m3u8 first gets ? added.
            String url = liveItem.getUrl().split("wmsAuthSign=")[0];

            if (!url.endsWith("?")) {
                url += "?";
            }

            url += "wmsAuthSign=";

            // The fallback value is used when no token has been stored under videowmstk.
            url += preferences.getString("videowmstk", "123");

            Intent intent = new Intent(getActivity(), PlayerActivity.class);
            intent.putExtra("channel", liveItem);
            intent.putExtra("channelId", liveItem.getId());
            intent.putExtra("channelTitle", liveItem.getTitulo());
            intent.putExtra("channelCurrentProgram", liveItem.getCurrentProgram());
            intent.putExtra("channelUrl", url);
            intent.putExtra("channelAdUnit", liveItem.getAdUnit());
            intent.putExtra("channelDAI", liveItem.isPubDai());
            if (getActivity() != null) {

                if (event.viewHolder != null) {
                    // This path expects the view holder to come from a live channel card, since
                    // its view is cast to LiveChannelCard.
                    LiveChannelCard channelCard = (LiveChannelCard) event.viewHolder.view;

                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) activity.contentManager = channelCard;

                    if (channelCard != null && channelCard.contentView != null) {

                        PlayerView playerView = channelCard.contentView.findViewById(R.id.player_view);
                        if (playerView != null && playerView.getPlayer() != null) {
                            // The preview player is released before the full player starts, and
                            // the program image takes the player's place on the card.
                            playerView.getPlayer().release();
                            playerView.setVisibility(View.GONE);
                            ImageView programImage = channelCard.contentView.findViewById(R.id.channel_program_image);
                            if (programImage != null) programImage.setVisibility(View.VISIBLE);
                        }
                    }
                }

                getActivity().startActivity(intent);
            }
        }

    }

    /**
     * Dismisses the dialog and shows BlockedVideoFragment in place of the browse fragment, with
     * the event's message type; the back stack entry lets back return to this screen.
     */
    @Subscribe
    public void onBlockVideoPlayerEvent(BlockVideoPlayerEvent event) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putString("messageType", event.messageType);

        Fragment newFragment = new BlockedVideoFragment();
        newFragment.setArguments(bundle);

        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().
                    replace(R.id.main_browse_fragment, newFragment).addToBackStack(null).commit();
        }


    }

    /**
     * Live counterpart of onBlockVideoPlayerEvent, with identical handling.
     */
    @Subscribe
    public void onLiveBlockEvent(LiveBlockEvent event) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Bundle bundle = new Bundle();
        bundle.putString("messageType", event.messageType);

        Fragment newFragment = new BlockedVideoFragment();
        newFragment.setArguments(bundle);

        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().
                    replace(R.id.main_browse_fragment, newFragment).addToBackStack(null).commit();
        }
    }

    @Subscribe
    public void onProgramDetailsEvent(ProgramDetailsEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(getActivity(), DetailsActivity.class);

        // Only a non-null program opens DetailsActivity, with the selected season passed along;
        // otherwise the dialog is just dismissed.
        if (event.program != null) {

            intent.putExtra("programFull", event.program);
            intent.putExtra("programSeasonSelected", event.seasonSelected);
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
        }

    }

    /**
     * Runs on each return to the screen: registers for events, which also delivers any pending
     * sticky profile, resets the background, logs the page view, checks the token, starts the
     * refresh loop, rebuilds or refreshes the account, and may restart a live card preview.
     */
    @Override
    public void onResume() {
        super.onResume();
        // isRegistered guards against a second registration, which EventBus rejects with an
        // exception.
        if (!eventBus.isRegistered(this)) eventBus.register(this);

        if (getActivity() != null) {
            Glide.with(getActivity())
                    .load(ContextCompat.getDrawable(getActivity(), R.drawable.tviplayer_bg))
                    .centerCrop()
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            backgroundManager.setDrawable((Drawable) resource);
                        }


                        @Override
                        public void onLoadCleared(@Nullable Drawable errorDrawable) {

                        }
                    });
        }

        // Reports this screen to the application's analytics tracker as a listing page view.
        AppApplication.App
                .analyticsTracker
                .logPageView(new PlaybackInfo("TV Início", "listagem", "Vistaflix - Android TV", "TV"));

        // Check if last WmsToken is too old and refresh it if needed
        checkWmsToken();

        if (itemClicked) {
            playerManager.loadHomePage(true);
        }

        // Removing first keeps a single pending copy. The first run waits 600000 ms, which is 10
        // minutes; later runs use the 60000 ms delay inside refreshRunnable.
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.postDelayed(refreshRunnable, 600000);

        // New Token
        if (getContext() != null) {
            SharedPreferences prefs = loadPreferences(getContext());
            String refreshToken = prefs.getString("refreshToken", "");

            // With no refresh token stored, the account card is rebuilt from stored profile values
            // as loadRows does; with one, a token refresh is requested and its result goes to
            // RefreshTokenCallback.
            if (refreshToken == null || refreshToken.isEmpty()) {
                accountAdapter.clear();

                if (getContext() != null) {
                    String userId = prefs.getString("userId", "");
                    String userName = prefs.getString("userName", "");
                    String userPhoto = prefs.getString("userPhoto", "");

                    if (userId == null || userId.isEmpty()) {
                        accountAdapter.add(new Setting("settingLogin", getResources().getString(R.string.HOME_LOGIN), "profile_ic_2", null));
                    } else {

                        if (userName == null || userName.isEmpty()) {
                            userName = getResources().getString(R.string.HOME_USER);
                        }

                        if (userPhoto != null && !userPhoto.isEmpty()) {
                            accountAdapter.add(new Setting("settingLogout", userName, null, userPhoto));
                        } else {
                            accountAdapter.add(new Setting("settingLogout", userName, "profile_ic_2", null));
                        }
                    }
                    HeaderItem accountHeader = new HeaderItem(accountHeaderId, getResources().getString(R.string.HOME_ACCOUNT).toUpperCase());
                }
            } else {
                // The refresh call is queued asynchronously with enqueue, and the callback is
                // given this fragment and the preferences file.
                ApiClient apiClient = ApiClient.INSTANCE;
                RefreshTokenCallback refreshTokenCallback = new RefreshTokenCallback(this, prefs);
                apiClient.getAuthService().refreshToken("refresh_token", refreshToken).enqueue(refreshTokenCallback);
            }
        }

        if (getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();

            if (activity != null && activity.contentManager != null) {
                // Resume the player if it is the on-focus channel in the row
                final LiveChannelCard channelCard = activity.contentManager;

                // The restart runs 1000 ms after onResume; contentManager is cleared at the end,
                // so it happens at most once per card stored by onLiveItemDetailsEvent.
                channelCard.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Restart only when the lives row was the last focused row and the stored
                        // card shows the same channel that was clicked.
                        if (selectedRowTitle.equals(livesRowTitle) && selectedLiveItem != null) {

                            if (channelCard.getChannel() != null && selectedLiveItem.getId().equals(channelCard.getChannel().getId())) {

                                PlayerView playerView = channelCard.contentView.findViewById(R.id.player_view);
                                String channelId = "";
                                if (channelCard.getChannel() != null && channelCard.getChannel().getId() != null) {
                                    channelId = channelCard.getChannel().getId();
                                }

                                // Activate the preview player only for these channels
                                if (channelId.equals("554a58200cf203057812d86b") || channelId.equals("618427ce0cf2648aa1626c36")) {

                                    LiveItem selectedChannel = channelCard.getChannel();

                                    if (selectedChannel != null) {

                                        // New Processing view
                                        ProgressBar processingLive = (ProgressBar) channelCard.findViewById(R.id.processing_live);
                                        // Made visible before the player is prepared; the same bar
                                        // is handed to ProgressPlayerListener below.
                                        if (processingLive != null) processingLive.setVisibility(View.VISIBLE);

                                        SharedPreferences sharedPrefs = loadPreferences(channelCard.getContext());
                                        if (sharedPrefs != null) {
                                            // The token is read from the file that
                                            // onWMSTokenReceived writes it to.
                                            String wmsToken = sharedPrefs.getString("videowmstk", "123");

                                            // Same token rewrite as in onLiveItemDetailsEvent,
                                            // applied to the channel's preview URL.
                                            String url = selectedChannel.getPreviewUrl().split("wmsAuthSign=")[0];

                                            if (!url.endsWith("?")) {
                                                url += "?";
                                            }

                                            url += "wmsAuthSign=";
                                            url += wmsToken;

                                            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
                                            // A fresh player is built for each restart, started,
                                            // and muted with volume 0, so the preview plays
                                            // silently.
                                            ExoPlayer player = new ExoPlayer.Builder(channelCard.getContext()).build();
                                            player.setMediaItem(mediaItem);
                                            player.prepare();
                                            player.play();
                                            player.setPlayWhenReady(true);
                                            if (player.getAudioComponent() != null) {
                                                player.getAudioComponent().setVolume(0f);
                                            }

                                            // Any player already on the view is released before
                                            // the new one is attached, so only one preview player
                                            // stays alive per card view.
                                            if (playerView.getPlayer() != null) {
                                                playerView.getPlayer().release();
                                            }
                                            playerView.setPlayer(player);
                                            player.addListener(new ProgressPlayerListener(channelCard, processingLive, playerView));
                                        }
                                    }
                                }
                            }
                        }

                        if (getActivity() != null) {
                            ((MainActivity) getActivity()).contentManager = null;
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Stops the refresh loop and event delivery while the fragment is not in the foreground;
     * onResume restarts both.
     */
    @Override
    public void onPause() {
        super.onPause();
        mainHandler.removeCallbacks(refreshRunnable);
        if (eventBus.isRegistered(this)) eventBus.unregister(this);
    }

    // Stream Token
    @Subscribe
    public void onWMSTokenReceived(WmsTokenEvent event) {

        // A null payload, an empty token or any exception while reading leaves the stored token
        // and timestamp as they were.
        if (event.tracker != null) {
            try {
                ResponsePayload tracker = event.tracker;
                String wmsToken = tracker.read();

                if (!wmsToken.equals("")) {
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("videowmstk", wmsToken);
                        // Save this TS for new token fetch
                        Date today = new Date();
                        // Saved under videowmsts, the key checkWmsToken reads for its 20 hour age
                        // check.
                        editor.putLong("videowmsts", today.getTime());
                        editor.commit();
                    }
                }
            } catch (Exception e) {
                // Error getting WMS. Skip this.
            }
        }
    }

    // Content List
    @Subscribe
    public void onContentListReceivedEvent(HomeContentEvent event) {

        // Rails are read from the player manager, not the event; event.refresh is passed as
        // onlyLives, so a refresh refills live, VOD and featured rails and leaves program and
        // season rails unchanged. The error is only reported when no rails are held.
        List<HomeRailItem> homeRails = playerManager.getHomeRails();

        if (!homeRails.isEmpty()) {
            // Load new rows
            populateRows(homeRails, event.refresh);
        } else if (event.error != null) {
            // handle error
            errorConsumer.accept(event.error);
        }

    }

    @Subscribe
    public void onVodInfoEvent(VodInfoEvent event) {

        // Replaces the dialog shown by playVod with a new one, then requests playback with the
        // stored user id; the dialog stays until a handler such as onAllowPlayerEvent or
        // onBlockVideoPlayerEvent dismisses it.
        if (progressDialog != null) progressDialog.dismiss();

        VodInfo vodInfo = event.vodInfo;
        progressDialog = ProgressDialog.show(getContext(), null, getResources().getString(R.string.vod_check), true, false);

        // Get user data
        SharedPreferences prefs = loadPreferences(getContext());
        String userId = prefs.getString("userId", "");

        playerManager.requestPlayback(userId, null, vodInfo);
    }

    /**
     * Code 130 is the request made by the search listener, so that answer opens search; other
     * codes get the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Search permission request
        if (requestCode == 130) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
