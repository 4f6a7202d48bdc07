package app.playback;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import player.Player;
import visitors.PlaylistObserver;

/**
 * Holds the current player and a set of playlist observers.
 */
public final class PlayerHolder implements Player.Listener {
    public Player player;

    public Set<PlaylistObserver> listeners;

    public PlayerHolder() {
            super();
            // A copy-on-write set lets observers change while it is iterated, and ignores
            // duplicates.
            this.listeners = new CopyOnWriteArraySet();
        }

    @Override
    public final void setPlayer(Player p) {
            player = p;
        }
}
