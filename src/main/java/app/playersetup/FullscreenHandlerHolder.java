package app.playersetup;

import android.content.Context;

import f.l_2;

import g.o_2;

import lifecycleevents.StartListener;
import lifecycleevents.StopListener;

public final class FullscreenHandlerHolder implements StartListener, StopListener {
    public static l_2 fullscreenHandler;

    public static l_2 getFullscreenHandler(Context context) {
        if (FullscreenHandlerHolder.fullscreenHandler == null) {
            FullscreenHandlerHolder.fullscreenHandler = o_2.a(context);
        }
        return FullscreenHandlerHolder.fullscreenHandler;
    }

    @Override
    public final void onStart() {
        fullscreenHandler.d();
    }

    @Override
    public final void onStop() {
        fullscreenHandler.c();
    }
}
