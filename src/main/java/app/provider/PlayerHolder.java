package app.provider;

import app.player3.AbstractWebPlayer;

/** The PlayerProvider the player view builds around its native player. */
public class PlayerHolder extends PlayerProvider {
    public PlayerHolder(AbstractWebPlayer player) {
        this.player = player;
    }
}
