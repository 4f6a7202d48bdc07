package views;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.jwplayer.pub.view.JWPlayerView;

import app.playback2.PlayerController;
import player.events.PlayerStateTracker;

/**
 * The player's views as the session controller drives them.
 */
public final class ControlBarController extends PlayerViewState implements PlayerController.ViewCallbacks {
    public ControlBarController(Context context, JWPlayerView view, Handler handler,
                                PlayerStateTracker playerStateTracker) {
        super(context, view, handler, playerStateTracker);
    }

    /**
     * A released session shows no subtitles until the next play shows them.
     */
    public final void reset() {
        subtitlesVisible = false;
        subtitlesContainer.setVisibility(View.INVISIBLE);
    }
}
