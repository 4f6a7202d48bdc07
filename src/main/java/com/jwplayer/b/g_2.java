package com.jwplayer.b;

import cast.CastManager;

/**
 * The player's cast module: a() tells whether a cast session plays, and a is its controller.
 * Placeholder with only the members its callers use so far; the cast part fills it.
 */
public abstract class g_2 {
    public Controller a;

    public abstract boolean a();

    public interface Controller {
        void a(float rate);

        /**
         * The cast settings that a setup hands the web player.
         */
        CastManager a();
    }
}
