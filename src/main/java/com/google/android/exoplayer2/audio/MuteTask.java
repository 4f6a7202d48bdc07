package com.google.android.exoplayer2.audio;

import app.player3.JsPlayerBridge;

/**
 * Compiler-made task: 4 mutes or unmutes the native provider. (A class of the project, not of the
 * player library.)
 */
public final class MuteTask implements Runnable {
    public final Object target;
    public final boolean muted;
    public final int kind;

    public MuteTask(Object target, boolean muted, int kind) {
        this.target = target;
        this.muted = muted;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((JsPlayerBridge) target).player.mute(muted);
    }
}
