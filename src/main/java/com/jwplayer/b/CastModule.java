package com.jwplayer.b;

import cast.CastManager;

/**
 * The player's cast module: isCasting() tells whether a cast session plays, and controller is that
 * session's controller.
 */
public abstract class CastModule {
    public Controller controller;

    public abstract boolean isCasting();

    public interface Controller {
        void setPlaybackRate(float rate);

        /**
         * The cast settings that a setup hands the web player.
         */
        CastManager getCastConfig();
    }
}
