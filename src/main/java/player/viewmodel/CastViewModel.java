/*
 * Drives the cast button. It tracks cast session state and discovered cast routes, and when the
 * button is shown or hidden it pauses or resumes playback and locks or unlocks other controls. The
 * constructor builds the session listener, route callback and route selector only when the cast
 * module class can be found. It then registers the session listener and republishes an already
 * connected session as CONNECTED. setVisible starts an active route scan while the button is shown
 * and stops it while hidden, and route callbacks feed refreshRoutes. Every cast branch also
 * requires both mediaRouter and sessionManager, which onCleared nulls after unregistering.
 */
package player.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.ArrayList;
import java.util.List;

import cast.CastManager;
import ui.controls.ControlsVisibilityManager;
import ui.controls.PlaybackListener;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.TrackDispatcher;
import app.ads.event.ProgressEvent;
import app.ads.event.SignalEvent;
import app.events.PlaybackEvent;
import app.config.ViewHost;
import listener.OnIdleListener;
import listener.OnPlayListener;
import player.events.PlayerModel;
import app.player2.PlaybackController;
import cast.CastState;
import player.events.PlayerStateTracker;
import app.media2.MediaUtils;
import app.media2.ModuleType;

/**
 * ViewModel for the Cast Button.
 *
 * <p>This class manages a subscription to route updates as well as to the cast session
 * observed by the SessionManager, and conveys the information to observers, such as the
 * view, through its LiveData fields.</p>
 *
 * <p>Additionally, when the Cast button becomes visible, this view model registers a route
 * callback for remote playback routes with active scanning, so available devices are
 * discovered.</p>
 */
public final class CastViewModel extends BaseControlViewModel implements OnIdleListener, OnPlayListener
{
    @Nullable
    public MediaRouter mediaRouter;

    @Nullable
    public SessionManager sessionManager;

    /**
     * Player state read at the last show; a value of 3 makes the next hide reset it to 0 and
     * resume playback.
     */
    public int connectionState;

    public final PlaybackController playbackController;
    public final CastManager castManager;
    public PlayerModel playerModel;
    /**
     * Locked while the cast button is visible and unlocked when it is hidden. onCleared empties
     * this same list object, so the list passed in is emptied as well.
     */
    public List<PlaybackListener> castTargets;
    public ControlsVisibilityManager toggleController;

    public DiagnosticDispatcher playbackEvents;

    /**
     * Set to true on play events while router and session manager are present; nothing in this
     * class sets it back to false.
     */
    public final MutableLiveData<Boolean> castAvailable;

    public MediaRouteSelector routeSelector;

    /**
     * Holds null until the first refreshRoutes call publishes the cast-capable routes.
     */
    public final MutableLiveData<List<MediaRouter.RouteInfo>> routes;
    public MediaRouter.Callback routeCallback;
    public final MutableLiveData<String> selectedDeviceName;
    public final MutableLiveData<CastState> castState;
    public SessionManagerListener<CastSession> sessionListener;

    public CastViewModel(@NonNull TrackDispatcher eventBus,
                         @NonNull PlaybackController playbackController,
                         @NonNull PlayerModel playerModel,
                         @NonNull List<PlaybackListener> castTargets,
                         @NonNull ControlsVisibilityManager toggleController,
                         @Nullable MediaRouter mediaRouter,
                         @Nullable SessionManager sessionManager,
                         @NonNull DiagnosticDispatcher playbackEvents,
                         CastManager castManager)
    {
        super(eventBus);
        this.playbackController = playbackController;

        this.playerModel = playerModel;
        this.castTargets = castTargets;
        this.toggleController = toggleController;

        this.mediaRouter = mediaRouter;
        this.sessionManager = sessionManager;

        this.playbackEvents = playbackEvents;
        this.castManager = castManager;

        // The availability flag lives on the shared ModuleType constant, so once a lookup
        // succeeds, later instances skip the class check.
        ModuleType chromecast = ModuleType.CHROMECAST;

        if (!chromecast.available)
        {
            chromecast.available = MediaUtils.isClassAvailable("com.jwplayer.modules.ChromecastModuleIndicator");
        }

        // Only init with objects if cast module is available
        if (chromecast.available)
        {
            // castState is read when a callback runs, not when the listener is built, so referring
            // to it before its assignment further down works.
            sessionListener = new SessionManagerListener<CastSession>()
            {
                @Override
                public void onSessionSuspended(CastSession session, int reason)
                {
                }

                @Override
                public void onSessionEnded(CastSession session, int error)
                {
                    castState.setValue(CastState.DISCONNECTED);
                }

                @Override
                public void onSessionResumed(CastSession session, boolean wasSuspended)
                {
                    // Connect events set CONNECTED and ending sets DISCONNECTED. Failing and
                    // suspending leave castState as it was.
                    castState.setValue(CastState.CONNECTED);
                }

                @Override
                public void onSessionStarted(CastSession session, String sessionId)
                {
                    castState.setValue(CastState.CONNECTED);
                }

                @Override
                public void onSessionResuming(CastSession session, String sessionId)
                {
                }

                @Override
                public void onSessionStarting(CastSession session)
                {
                }

                @Override
                public void onSessionStartFailed(CastSession session, int error)
                {
                }

                @Override
                public void onSessionEnding(CastSession session)
                {
                }

                @Override
                public void onSessionResumeFailed(CastSession session, int error)
                {
                }
            };

            // Any added, changed or removed route rebuilds the whole published list instead of
            // patching it.
            routeCallback = new MediaRouter.Callback()
            {
                @Override
                public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo info)
                {
                    super.onRouteRemoved(router, info);
                    refreshRoutes(CastViewModel.this);
                }

                @Override
                public void onRouteChanged(MediaRouter router, MediaRouter.RouteInfo info)
                {
                    super.onRouteChanged(router, info);
                    refreshRoutes(CastViewModel.this);
                }

                @Override
                public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo info)
                {
                    super.onRouteAdded(router, info);
                    refreshRoutes(CastViewModel.this);
                }
            };

            // Route scans look only for routes that offer the remote-playback control category.
            routeSelector = new MediaRouteSelector.Builder()
                    .addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
                    .build();
        }

        castAvailable = new MutableLiveData<>();
        routes = new MutableLiveData<>();
        selectedDeviceName = new MutableLiveData<>();
        castState = new MutableLiveData<>();

        routes.setValue(null);
        selectedDeviceName.setValue(null);

        // Registration comes after castState is created because replaying a connected session
        // below writes to it.
        if (isCastAvailable())
        {
            if (!chromecast.available)
            {
                chromecast.available = MediaUtils.isClassAvailable("com.jwplayer.modules.ChromecastModuleIndicator");
            }

            if (chromecast.available)
            {
                sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
                CastSession currentSession = sessionManager.getCurrentCastSession();

                // An already connected session is passed through onSessionStarted so that
                // castState reads CONNECTED from the start.
                if (currentSession != null && currentSession.isConnected())
                {
                    sessionListener.onSessionStarted(currentSession, currentSession.getSessionId());
                }
            }
        }
    }

    @Override
    public void onCleared()
    {
        // super.onCleared() runs onDeactivate, which removes listeners through playbackEvents, so
        // that field is nulled only afterwards.
        super.onCleared();

        playerModel = null;
        playbackEvents = null;
        toggleController = null;
        castTargets.clear();
        castTargets = null;

        // The null checks skip unregistering when the cast module was missing and no listener
        // objects were built.
        if (isCastAvailable() && routeCallback != null && sessionListener != null)
        {
            mediaRouter.removeCallback(routeCallback);
            sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
        }

        mediaRouter = null;
        sessionManager = null;
        routeSelector = null;
        routeCallback = null;
        sessionListener = null;
    }

    @Override
    public void setVisible(Boolean visible)
    {
        // Without both router and session manager, the button is forced hidden and nothing is
        // locked, whatever was requested.
        if (!isCastAvailable())
        {
            super.setVisible(false);
            MediaUtils.setAllLocked(castTargets, false);
            toggleController.setLocked(false);

            return;
        }

        // A null request counts as hidden.
        visible = visible != null ? visible : false;

        if (isCastAvailable())
        {
            if (visible)
            {
                // Active scanning runs only while the button is visible; hiding removes the
                // callback and with it the scan.
                if (isCastAvailable() && routeSelector != null && routeCallback != null)
                {
                    mediaRouter.addCallback(routeSelector, routeCallback,
                            MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
                }
            }
            else
            {
                if (isCastAvailable() && routeCallback != null)
                {
                    mediaRouter.removeCallback(routeCallback);
                }
            }
        }

        super.setVisible(visible);
        MediaUtils.setAllLocked(castTargets, visible);

        // connectionState is updated only when showing, because && stops before the assignment
        // otherwise. Example: showing while the state is 3 and castState is not CONNECTED pauses
        // playback, and a later hide sees 3, resets it to 0 and calls play. If castState is
        // CONNECTED the pause is skipped, but 3 is still recorded.
        if (visible && (connectionState = ((PlayerStateTracker) playerModel).state) == 3
                && castState.getValue() != CastState.CONNECTED)
        {
            playbackController.pause();
        }

        if (!visible && connectionState == 3)
        {
            connectionState = 0;
            playbackController.play();
        }

        // The visibility controller is locked exactly while the button is visible, matching
        // castTargets.
        toggleController.setLocked(visible);
    }

    @Override
    public void onIdle(SignalEvent event)
    {
        // Empty
    }

    @Override
    public void onPlay(ProgressEvent event)
    {
        // A play event with router and session manager present is what marks casting as available.
        if (isCastAvailable())
        {
            castAvailable.setValue(true);
        }
    }

    @Override
    public void onActivate(ViewHost host)
    {
        super.onActivate(host);
        playbackEvents.addListener(PlaybackEvent.IDLE, this);
        playbackEvents.addListener(PlaybackEvent.PLAY, this);
    }

    @Override
    public void onDeactivate()
    {
        super.onDeactivate();
        playbackEvents.removeListener(PlaybackEvent.IDLE, this);
        playbackEvents.removeListener(PlaybackEvent.PLAY, this);
    }

    /**
     * Refreshes the media routes of the given ViewModel.
     *
     * Updates the route LiveData, which in turn causes observers to be notified. The LiveData
     * is updated with the list of all media route info objects without duplicates, where the
     * target contains a CastDevice extra bundle.
     *
     * This is called from the media router callbacks when a route is added, changed or removed.
     */
    public static void refreshRoutes(CastViewModel viewModel)
    {
        if (viewModel.isCastAvailable())
        {
            // Does nothing after onCleared, since mediaRouter is then null and isCastAvailable is
            // false.
            List<MediaRouter.RouteInfo> routes = viewModel.mediaRouter.getRoutes();
            List<MediaRouter.RouteInfo> remotes = new ArrayList<>();

            for (MediaRouter.RouteInfo route : routes)
            {
                CastDevice device = CastDevice.getFromBundle(route.getExtras());

                if (device != null && !remotes.contains(route))
                {
                    remotes.add(route);
                }
            }

            viewModel.routes.setValue(remotes);
        }
    }

    private boolean isCastAvailable()
    {
        // Both must be present; onCleared nulls them, so after clearing, every cast branch in this
        // class is skipped.
        return mediaRouter != null && this.sessionManager != null;
    }
}
