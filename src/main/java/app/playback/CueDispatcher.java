/*
 * Collects timed cues and posts them to two event buses as the playback position moves. Position
 * updates arrive through onGeoEvent, which fires every stored cue whose start lies between the
 * previous and the new position; dispatchCue either queues a cue while not ready or posts it.
 * Player changes, failures and construction all call reset, which replaces both cue lists and
 * forgets the last position.
 */
package app.playback;

import event.dispatch.DiagnosticDispatcher;
import event.dispatch.SessionDispatcher;
import event.dispatch.StateEventDispatcher;

import app.events.BufferEvent;
import app.events.MetadataEvent;
import app.events.PlaybackEvent;
import app.events.SetupEvent;

import timing.Anchor;

import java.util.ArrayList;
import java.util.List;

import app.ads.event.FailureEvent;
import app.ads.event.GeoEvent;
import app.ads.event.HolderEvent;

import app.setup.SetupPayload;
import lifecycle.PlayerChangeListener;

import client.ClientHost;

import visitors.FailureEventListener;
import visitors.GeoEventListener;

public final class CueDispatcher implements PlayerChangeListener,
        FailureEventListener, GeoEventListener {
    public final StateEventDispatcher eventBus;

    public final StateEventDispatcher analyticsBus;

    public List<Anchor> cues;

    public List<Anchor> pendingCues;

    /**
     * -1.0 marks that no position has been seen yet, so the first forward move covers every cue
     * from -1 up to the new position.
     */
    public double lastPositionSec = -1.0;

    public boolean ready = false;

    public ClientHost player;

    public CueDispatcher(StateEventDispatcher eventBus,
                         StateEventDispatcher analyticsBus,
                         event.dispatch.CueDispatcher eventDispatcher,
                         SessionDispatcher sessionDispatcher,
                         DiagnosticDispatcher diagnosticDispatcher) {
        this.eventBus = eventBus;
        this.analyticsBus = analyticsBus;

        // reset runs before registration so the cue lists exist before any callback can use them.
        reset();
        eventDispatcher.addListener(BufferEvent.BUFFER_CHANGE, this);
        sessionDispatcher.addListener(SetupEvent.SETUP, this);
        diagnosticDispatcher.addListener(PlaybackEvent.ERROR, this);
    }

    public final void reset() {
        cues = new ArrayList();
        pendingCues = new ArrayList();
        ready = false;
        lastPositionSec = -1.0;
    }

    public final void fireCuesBetween(double start, double end) {
            for (int i = 0; i < cues.size(); ++i) {
                Anchor event = cues.get(i);
                // Both bounds are inclusive, so a cue starting exactly at the previous position
                // matches again on the next move.
                if (event.getStart() >= start && event.getStart() <= end) {
                    dispatchCue(event);
                }
            }

        }

    @Override
    public final void onPlayerChanged(SetupPayload event) {
        reset();
        player = (ClientHost) event.player;
    }

    // cues are held back until the dispatcher is ready
    public final void dispatchCue(Anchor cue) {
            if (!ready) {
                pendingCues.add(cue);
            } else {
                // The same event object is posted to both buses.
                HolderEvent event = new HolderEvent(player, cue);
                eventBus.postEvent(MetadataEvent.METADATA_CUE_PARSED, event);
                analyticsBus.postEvent(MetadataEvent.METADATA_CUE_PARSED, event);
            }

        }

    @Override
    public final void onFailureEvent(FailureEvent state) {
        reset();
    }

    @Override
    public final void onGeoEvent(GeoEvent event) {
            // Position is a percentage of a span: index 25 with width 200 gives 50.0.
            double newPosition = (double) event.index /
                    100.0 *
                    (double) event.width;
            boolean forward = newPosition > lastPositionSec;
            boolean backward = newPosition < lastPositionSec;
            if (forward) {
                fireCuesBetween(lastPositionSec, newPosition);
            } else if (backward) {
                // A backward move fires cues from event.height up to the new position; an
                // unchanged position fires nothing.
                fireCuesBetween(event.height, newPosition);
            }

            lastPositionSec = newPosition;
        }

}
