package app.visibility;

import android.os.Handler;

import handlers.FullscreenHandler;

/**
 * Whether the player is shown in fullscreen, and the handler that is told, on its thread, when
 * that changes.
 */
public final class VisibilityTracker {
    public FullscreenHandler callback;
    public boolean visible;
    public final Handler handler;

    public VisibilityTracker(Handler handler) {
        this.handler = handler;
    }
}
