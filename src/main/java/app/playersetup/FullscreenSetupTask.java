/*
 * Runnable that finishes player setup: it supplies a default fullscreen handler when the holder
 * lacks one, then attaches each collected listener to the shared ClientHost. A handler already
 * present on the holder is kept as is, and listeners are attached in list order whether or not a
 * handler could be made.
 */
package app.playersetup;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import cast.CastManager;

import com.jwplayer.pub.view.JWPlayerView;

import client.ClientHost;

import app.fullscreen.FullscreenDialog;

import handlers.Creative;

import holders.FullscreenState;

import java.util.ArrayList;

public final class FullscreenSetupTask implements Runnable {
    public final FullscreenState holder;
    public final JWPlayerView playerView;
    public final Context context;
    public final Handler handler;
    public final LifecycleOwner lifecycleOwner;
    public final ArrayList listeners;
    public final ClientHost callbacks;

    public FullscreenSetupTask(FullscreenState holder, JWPlayerView playerView, Context context, Handler handler, LifecycleOwner lifecycleOwner, ArrayList listeners, ClientHost callbacks) {
        this.holder = holder;
        this.playerView = playerView;
        this.context = context;
        this.handler = handler;
        this.lifecycleOwner = lifecycleOwner;
        this.listeners = listeners;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        FullscreenState injector = this.holder;
        FrameLayout playerView = this.playerView;
        Context context = this.context;
        Handler handler = this.handler;
        LifecycleOwner owner = this.lifecycleOwner;
        ArrayList listeners = this.listeners;
        ClientHost callbacks = this.callbacks;
        playerView.getLayoutParams();
        // A default handler needs an Activity, both for the dialog and for the handler itself; any
        // other context leaves fullscreen off and only logs a warning.
        if (injector.fullscreenHandler == null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                CastManager cast = new CastManager();
                CastManager battle = new CastManager();
                CastManager request = new CastManager();
                CastManager electronic = new CastManager();
                Creative creative = new Creative(cast, battle, request, electronic);
                // The dialog is built from the activity and the player view's own context, using
                // the platform theme Theme_Black_NoTitleBar_Fullscreen.
                FullscreenDialog dialog = new FullscreenDialog(activity, playerView.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // Stored on the holder, so a later run with the same holder skips this branch.
                injector.fullscreenHandler = creative.createFullscreenHandler(activity, handler, owner.getLifecycle(), playerView, dialog);
            } else {
                Log.w("JWPlayer", "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
            }
        }
        // The raw list must hold only ClientHost.Listener items or the loop throws
        // ClassCastException; null entries are skipped.
        for (ClientHost.Listener listener : (ArrayList<ClientHost.Listener>) listeners) {
            if (listener != null) {
                listener.attach(callbacks);
            }
        }
    }
}
