package com.google.android.exoplayer2.audio;

import app.player3.JsPlayerBridge;

/**
 * Compiler-made task: 4 mutes or unmutes the native provider. (A class of the project, not of the
 * player library.)
 */
public final class d_2 implements Runnable {
    public final Object a;
    public final boolean b;
    public final int c;

    public d_2(Object a, boolean b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        ((JsPlayerBridge) a).player.mute(b);
    }
}
