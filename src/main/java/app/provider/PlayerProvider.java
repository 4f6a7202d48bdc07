package app.provider;

import app.player3.AbstractWebPlayer;

/**
 * Hands the native player that the page drives (the ExoPlayerWrapper the player view builds) to
 * the web bridge and the view models, which read it as player.
 */
public class PlayerProvider {
    public AbstractWebPlayer player;
}
