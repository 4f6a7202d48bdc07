/*
 * Tracks ad state from dispatcher events. The constructor subscribes this one object to three ad
 * events, the playlist item event and the setup error event, and the callbacks then keep
 * adBreakActive and lastMessage current. adBreakActive is set true only by a value event and is
 * cleared by offset, item-index and named-count events.
 */
package app.player2;

import android.content.Context;

import app.ads.event.FullEvent;
import app.ads.event.ItemIndexEvent;
import app.ads.event.NamedCountEvent;
import app.ads.event.OffsetEvent;
import app.ads.event.ValueEvent;
import app.events.AdEvent2;
import app.events.PlaylistEvent;
import app.events.SetupEvent;

import event.dispatch.ActionEventDispatcher;
import event.dispatch.AdEventDispatcher;
import event.dispatch.SessionDispatcher;

import player.events.PlayerModel;

import visitors.FullEventListener;
import visitors.ItemIndexEventListener;
import visitors.NamedCountEventListener;
import visitors.OffsetEventListener;
import visitors.ValueEventListener;

public final class AdStateListener
        implements OffsetEventListener, ValueEventListener, FullEventListener, ItemIndexEventListener,
        NamedCountEventListener {
    public final AdEventListener listener;
    public final PlayerScriptCommands jsCommands;
    public final PlayerModel player;
    public final Context context;
    /**
     * Description of the latest full event; null until one arrives.
     */
    public String lastMessage;
    /**
     * A single flag, so the most recent setting or clearing event wins no matter how many value
     * events came before.
     */
    public boolean adBreakActive;

    public AdStateListener(
            Context context,
            AdEventListener listener,
            PlayerScriptCommands jsCommands,
            AdEventDispatcher adDispatcher,
            ActionEventDispatcher actionDispatcher,
            SessionDispatcher sessionDispatcher,
            PlayerModel player) {
        this.adBreakActive = false;
        this.context = context;
        this.listener = listener;
        this.jsCommands = jsCommands;
        this.player = player;

        // Registration comes after the fields are assigned, so a callback that runs at once
        // already sees them set.
        adDispatcher.addListener(AdEvent2.AD_IMPRESSION, this);
        adDispatcher.addListener(AdEvent2.AD_BREAK_START, this);
        adDispatcher.addListener(AdEvent2.AD_BREAK_END, this);
        actionDispatcher.addListener(PlaylistEvent.PLAYLIST_ITEM, this);
        sessionDispatcher.addListener(SetupEvent.SETUP_ERROR, this);
    }

    @Override
    public final void onNamedCountEvent(NamedCountEvent event) {
        this.adBreakActive = false;
    }

    @Override
    public final void onFullEvent(FullEvent event) {
        this.lastMessage = event.description;
    }

    @Override
    public final void onOffsetEvent(OffsetEvent event) {
        this.adBreakActive = false;
    }

    @Override
    public final void onValueEvent(ValueEvent event) {
        this.adBreakActive = true;
    }

    @Override
    public final void onItemIndexEvent(ItemIndexEvent event) {
        this.adBreakActive = false;
    }
}
