package app.playersetup;

import android.content.Context;
import android.os.Handler;

import app.bridge.HandlerRegistry;
import app.bridge.ModuleBundle;

import captions.CaptionsRepository;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;

import components.LoadControlProvider;
import components.PlayerComponent;

import config.PlaybackConfig;

import app.core.ContextHolder;

import event.dispatch.DrmDispatcher;
import event.dispatch.LayoutDispatcher;

import java.util.List;

import json.ThreadPolicy;

import app.media2.MediaUtils;

import app.metrics.AnalyticsSession;

import modules.Annotation;

import permissions.PermissionChecker;

import app.playback.CueDispatcher;
import app.playback.HlsEventHandler;
import app.playback.ListenerSet;
import app.playback.PlayerHolder;

import playercore.PlayerController;

import player.events.PlayerStateTracker;
import player.events.TimeUpdatePoster;

import sources.SourceHub;

import tracks.AudioTrackRepository;

import views.ControlBarController;

import app.player3.ExoPlayerWrapper;
import app.player3.LifecycleBinder;

public final class PlayerFactory {
    public static ExoPlayerWrapper createPlayer(LifecycleEventDispatcher dispatcher, Handler handler, Context context, JWPlayerView view, LoadControlProvider provider, Annotation annotation, PlayerStateTracker tracker, PlayerHolder holder, AnalyticsSession session, ListenerSet set, boolean proMode, List<PlayerComponent.Listener> eventListeners, AudioTrackRepository repository, LifecycleBinder lifecycleBinder, DrmDispatcher drmDispatcher, CaptionsRepository captionsRepository, ContextHolder contextHolder) {
        ThreadPolicy adEventDispatcher = MediaUtils.createAdAnalytics();
        PermissionChecker permissionChecker = new PermissionChecker(context);
        ModuleBundle fullScreenModules = (ModuleBundle) annotation.fullScreenModules;
        ModuleBundle interactiveModules = (ModuleBundle) annotation.interactiveModules;
        LayoutDispatcher layoutDispatcher = fullScreenModules.layoutDispatcher;
        LayoutDispatcher layoutDispatcher2 = interactiveModules.layoutDispatcher;
        TimeUpdatePoster timeUpdatePoster = new TimeUpdatePoster(handler, new LayoutDispatcher[]{layoutDispatcher, layoutDispatcher2}, fullScreenModules.eventEmitter, fullScreenModules.timeProvider, fullScreenModules.configProvider);
        ControlBarController controlBarController = new ControlBarController(context, view, handler, tracker);
        ModuleBundle fullScreenModules2 = (ModuleBundle) annotation.fullScreenModules;
        ModuleBundle interactiveModules2 = (ModuleBundle) annotation.interactiveModules;
        CueDispatcher cueDispatcher = new CueDispatcher(fullScreenModules2.cueSource, interactiveModules2.cueSource, fullScreenModules2.cueConfig, fullScreenModules2.configProvider, fullScreenModules2.timeProvider);
        HlsEventHandler hlsEventHandler = new HlsEventHandler(fullScreenModules2.hlsSource, fullScreenModules2.layoutDispatcher, cueDispatcher, set);
        eventListeners.add(hlsEventHandler);
        ModuleBundle fullScreenModules3 = (ModuleBundle) annotation.fullScreenModules;
        PlayerController playerController = new PlayerController(context, dispatcher, view, handler, tracker, provider, fullScreenModules3.eventEmitter, fullScreenModules3.controllerConfig, controlBarController, session.reporter, contextHolder);
        ExoPlayerWrapper exoPlayer = new ExoPlayerWrapper(permissionChecker, dispatcher, handler, playerController, tracker, ((HandlerRegistry) annotation.handlerRegistry).primaryHandler, session, hlsEventHandler, ((HandlerRegistry) annotation.handlerRegistry).secondaryHandler, ((HandlerRegistry) annotation.handlerRegistry).defaultHandler, adEventDispatcher, holder, !proMode, captionsRepository, new PlaybackConfig(), ((ModuleBundle) annotation.fullScreenModules).webModule, ((ModuleBundle) annotation.interactiveModules).webModule, timeUpdatePoster, repository, new SourceHub(), lifecycleBinder, drmDispatcher, cueDispatcher);
        eventListeners.add(exoPlayer);
        return exoPlayer;
    }
}
