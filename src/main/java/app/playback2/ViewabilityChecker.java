package app.playback2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

import com.jwplayer.pub.view.JWPlayerView;

public final class ViewabilityChecker implements Runnable {
    public final ViewabilityTracker tracker;
	
    public ViewabilityChecker(final ViewabilityTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void run() {
        final ViewabilityTracker owner = this.tracker;
        final JWPlayerView playerView = owner.playerView;
        final Context context = playerView.getContext();
        final boolean shown = playerView.isShown();
        boolean viewable = false;
        // Only a shown view whose context is an Activity can count as viewable; any other context
        // always gives false.
        if (shown && context instanceof Activity) {
            final WindowManager windowManager = ((Activity)context).getWindowManager();
            if (windowManager != null) {
                final Display defaultDisplay = windowManager.getDefaultDisplay();
                final Point point = new Point();
                defaultDisplay.getSize(point);
                final Rect rect = new Rect(0, 0, point.x, point.y);
                final Rect rect2 = new Rect();
                // The visible rect is clipped to the screen, and a view fully off screen fails the
                // intersect. Example: a 1000x500 view needs at least 245000 visible pixels.
                playerView.getGlobalVisibleRect(rect2, new Point());
                // viewable when at least 49% of the view's area is on screen
                if (rect2.intersect(rect) && (rect2.bottom - rect2.top) * (rect2.right - rect2.left) >= playerView.getWidth() * playerView.getHeight() * 0.49f) {
                    viewable = true;
                }
            }
        }
        // Dispatches only on the first check or when the state changes.
        if (owner.lastViewable == null || viewable != owner.lastViewable) {
            owner.dispatchViewable(viewable);
            owner.lastViewable = viewable;
        }
        owner.lastViewable = viewable;
        // The same runnable reposts itself, keeping the 500 ms loop going until the handler is
        // cleared.
        this.tracker.handler.postDelayed((Runnable)this, 500L);
    }
}
