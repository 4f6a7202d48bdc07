/*
 * Wires up one ExoPlayerWrapper from the caller's dispatcher, handler, view and module bundles.
 * The annotation's fullScreenModules and interactiveModules supply session dispatchers, captions,
 * fetchers and other parts, and its handlerRegistry supplies the reporter, event sink and
 * dispatcher. Along the way it builds a time update poster, a control bar, a cue dispatcher and an
 * HLS event handler, then a PlayerController that the wrapper receives. Both the HLS handler and
 * the wrapper are appended to eventListeners, so the caller's list must be mutable and gains two
 * entries per call.
 */
package app.playersetup;

import android.content.Context;
import android.os.Handler;

import app.bridge.HandlerRegistry;
import app.bridge.ModuleBundle;

import app.captions.CaptionsRepository;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;

import app.components.LoadControlProvider;
import client.ClientHost;

import config.PlaybackConfig;

import app.core.ContextHolder;

import event.dispatch.DrmDispatcher;
import event.dispatch.LayoutDispatcher;

import java.util.List;

import json.ThreadPolicy;

import app.media2.MediaUtils;

import app.metrics.AnalyticsSession;

import modules.Annotation;

import app.permissions.PermissionChecker;

import app.playback.CueDispatcher;
import app.playback.HlsEventHandler;
import app.playback.ListenerSet;
import app.playback.PlayerHolder;

import app.playback2.PlayerController;

import player.events.PlayerStateTracker;
import player.events.TimeUpdatePoster;

import app.source.SourceHub;

import app.audio.AudioTrackRepository;

import views.ControlBarController;

import app.player3.ExoPlayerWrapper;
import app.player3.LifecycleBinder;

public final class PlayerFactory {
    public static ExoPlayerWrapper createPlayer(LifecycleEventDispatcher dispatcher, Handler handler, Context context, JWPlayerView view, LoadControlProvider provider, Annotation annotation, PlayerStateTracker tracker, PlayerHolder holder, AnalyticsSession session, ListenerSet set, boolean proMode, List<ClientHost.Listener> eventListeners, AudioTrackRepository repository, LifecycleBinder lifecycleBinder, DrmDispatcher drmDispatcher, CaptionsRepository captionsRepository, ContextHolder contextHolder) {
        ThreadPolicy adEventDispatcher = MediaUtils.createAdAnalytics();
        PermissionChecker permissionChecker = new PermissionChecker(context);
        // fullScreenModules and interactiveModules must be ModuleBundle instances, and later
        // handlerRegistry a HandlerRegistry, or these casts throw ClassCastException.
        ModuleBundle fullScreenModules = (ModuleBundle) annotation.fullScreenModules;
        ModuleBundle interactiveModules = (ModuleBundle) annotation.interactiveModules;
        LayoutDispatcher layoutDispatcher = fullScreenModules.session;
        LayoutDispatcher layoutDispatcher2 = interactiveModules.session;
        // The poster gets the session dispatchers of both bundles, full-screen first, and its
        // analytics, network and clock from the full-screen bundle alone.
        TimeUpdatePoster timeUpdatePoster = new TimeUpdatePoster(handler, new LayoutDispatcher[]{layoutDispatcher, layoutDispatcher2}, fullScreenModules.analytics, fullScreenModules.network, fullScreenModules.clock);
        ControlBarController controlBarController = new ControlBarController(context, view, handler, tracker);
        ModuleBundle fullScreenModules2 = (ModuleBundle) annotation.fullScreenModules;
        ModuleBundle interactiveModules2 = (ModuleBundle) annotation.interactiveModules;
        // One cue dispatcher is shared: the HLS handler gets it here and the wrapper receives the
        // same instance at the end.
        CueDispatcher cueDispatcher = new CueDispatcher(fullScreenModules2.captions, interactiveModules2.captions, fullScreenModules2.engine, fullScreenModules2.clock, fullScreenModules2.network);
        HlsEventHandler hlsEventHandler = new HlsEventHandler(fullScreenModules2.buffering, fullScreenModules2.session, cueDispatcher, set);
        // Added before the wrapper, so it comes earlier in the caller's list.
        eventListeners.add(hlsEventHandler);
        ModuleBundle fullScreenModules3 = (ModuleBundle) annotation.fullScreenModules;
        PlayerController playerController = new PlayerController(context, dispatcher, view, handler, tracker, provider, fullScreenModules3.analytics, fullScreenModules3.gestures, controlBarController, session.collector, contextHolder);
        // proMode is passed negated, and a new PlaybackConfig and SourceHub are made for each
        // player rather than shared between calls.
        ExoPlayerWrapper exoPlayer = new ExoPlayerWrapper(permissionChecker, dispatcher, handler, playerController, tracker, ((HandlerRegistry) annotation.handlerRegistry).reporter, session, hlsEventHandler, ((HandlerRegistry) annotation.handlerRegistry).eventSink, ((HandlerRegistry) annotation.handlerRegistry).dispatcher, adEventDispatcher, holder, !proMode, captionsRepository, new PlaybackConfig(), ((ModuleBundle) annotation.fullScreenModules).fetcher, ((ModuleBundle) annotation.interactiveModules).fetcher, timeUpdatePoster, repository, new SourceHub(), lifecycleBinder, drmDispatcher, cueDispatcher);
        eventListeners.add(exoPlayer);
        return exoPlayer;
    }
}
