/*
 * Registers itself with the dispatcher for SETUP events at construction, and each setup event
 * clears callback back to null, so any listener stored there lasts only until the next setup.
 */
package app.player3;

import event.dispatch.SessionDispatcher;

import app.events.SetupEvent;

import setup.OnSetupListener;
import app.setup.SetupPayload;

import app.source.AdPlaybackListener;

public final class LifecycleBinder implements OnSetupListener {
    public AdPlaybackListener callback = null;

    public LifecycleBinder(SessionDispatcher sdp) {
        sdp.addListener(SetupEvent.SETUP, this);
    }

    @Override
    public final void onSetup(SetupPayload setupEvent) {
        this.callback = null;
    }
}
