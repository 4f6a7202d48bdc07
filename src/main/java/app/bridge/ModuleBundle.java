/*
 * Holds seventeen dispatchers as public final fields so they can be passed around as one value.
 * There is no logic: the constructor copies each argument into the field with the same name, and
 * the fields never change afterwards.
 */
package app.bridge;

import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.AdPodDispatcher;
import event.dispatch.ConfigDispatcher;
import event.dispatch.CueDispatcher;
import event.dispatch.DiagnosticDispatcher;
import event.dispatch.FlagDispatcher;
import event.dispatch.LayoutDispatcher;
import event.dispatch.ModeEventDispatcher;
import event.dispatch.NavigationDispatcher;
import event.dispatch.PlaybackDispatcher;
import event.dispatch.SelectionDispatcher;
import event.dispatch.SessionDispatcher;
import event.dispatch.StateEventDispatcher;
import event.dispatch.SyncDispatcher;
import event.dispatch.TrackDispatcher;
import event.dispatch.VolumeDispatcher;

public final class ModuleBundle {
    public final AdEventDispatcher analytics;
    public final ActionEventDispatcher buffering;
    public final DiagnosticDispatcher network;
    public final AdPodDispatcher drm;
    public final CueDispatcher engine;
    public final PlaybackDispatcher fetcher;
    public final TrackDispatcher gestures;
    public final StateEventDispatcher captions;
    public final NavigationDispatcher tracks;
    public final SelectionDispatcher cache;
    public final ModeEventDispatcher storage;
    public final LayoutDispatcher session;
    public final FlagDispatcher metrics;
    public final SyncDispatcher scheduler;
    public final SessionDispatcher clock;
    public final ConfigDispatcher renderer;
    public final VolumeDispatcher decoder;
    /**
     * Every parameter has a distinct dispatcher type, so passing the arguments in the wrong order
     * fails to compile instead of silently swapping fields.
     */
    public ModuleBundle(
        AdEventDispatcher analytics,
        ActionEventDispatcher buffering,
        DiagnosticDispatcher network,
        AdPodDispatcher drm,
        CueDispatcher engine,
        PlaybackDispatcher fetcher,
        TrackDispatcher gestures,
        StateEventDispatcher captions,
        NavigationDispatcher tracks,
        SelectionDispatcher cache,
        ModeEventDispatcher storage,
        LayoutDispatcher session,
        FlagDispatcher metrics,
        SyncDispatcher scheduler,
        SessionDispatcher clock,
        ConfigDispatcher renderer,
        VolumeDispatcher decoder) {
        // Assignments only; nothing here checks for null, so a null argument is stored as null.
        this.analytics = analytics;
        this.buffering = buffering;
        this.network = network;
        this.drm = drm;
        this.engine = engine;
        this.fetcher = fetcher;
        this.gestures = gestures;
        this.captions = captions;
        this.tracks = tracks;
        this.cache = cache;
        this.storage = storage;
        this.session = session;
        this.metrics = metrics;
        this.scheduler = scheduler;
        this.clock = clock;
        this.renderer = renderer;
        this.decoder = decoder;
    }
}
