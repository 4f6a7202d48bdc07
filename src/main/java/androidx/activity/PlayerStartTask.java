package androidx.activity;

import app.player3.ExoPlayerWrapper;
import app.player3.JsPlayerBridge;
import player.viewmodel.DispatchingObserver;
import player.viewmodel.PlayerViewModel2;
import player.viewmodel.ReadyObserver;

/**
 * Compiler-made task posted to the main thread; kind says what it does with its target: 10 has the
 * settings menu follow its submenus, 11 loads the page's source on the native provider, 12
 * plays the native provider again (a play deferred until the app is back in the foreground).
 */
public final class PlayerStartTask implements Runnable {
    public final Object target;
    public final int kind;

    public PlayerStartTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 10: {
                // The settings menu follows its submenus: whether each has something to offer,
                // and each choice made in one.
                PlayerViewModel2 menu = (PlayerViewModel2) target;
                menu.stateObserver = new DispatchingObserver(menu, 0);
                menu.mainModule.availability.observeForever(menu.stateObserver);
                menu.bufferObserver = new DispatchingObserver(menu, 2);
                menu.mainModule.selectedItem.observeForever(menu.bufferObserver);
                menu.settingsObserver = new DispatchingObserver(menu, 1);
                menu.settingsModule.enabled.observeForever(menu.settingsObserver);
                menu.errorObserver = new DispatchingObserver(menu, 3);
                menu.settingsModule.selectedItem.observeForever(menu.errorObserver);
                menu.adBreakObserver = new ReadyObserver(menu, 0);
                menu.audioModule.tracksAvailable.observeForever(menu.adBreakObserver);
                menu.readyObserver = new ReadyObserver(menu, 2);
                menu.audioModule.selectedItem.observeForever(menu.readyObserver);
                menu.playlistObserver = new ReadyObserver(menu, 1);
                menu.captionsModule.availability.observeForever(menu.playlistObserver);
                menu.sourceObserver = new ReadyObserver(menu, 3);
                menu.captionsModule.selectedItem.observeForever(menu.sourceObserver);
                return;
            }
            case 11:
                ((JsPlayerBridge) target).player.load();
                return;
            case 12:
                ((ExoPlayerWrapper) target).play();
                return;
            default:
                // 8 is the public player's: it would load the web player's page into the config's
                // web view, which this tree does not ship (the host's stand-in plays the page).
                return;
        }
    }
}
