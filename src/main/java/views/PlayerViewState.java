package views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jwplayer.pub.view.JWPlayerView;

import java.util.concurrent.CountDownLatch;

import app.playback2.MediaPlayerHandle;
import player.events.PlayerStateTracker;
import pt.iol.tviplayer.androidtv.R;
import surface.SurfaceProvider;

/**
 * The player's views behind the page: the video frame, an overlay that hides it while idle and the
 * subtitles container; and the session they show.
 */
public class PlayerViewState {
    public final Context context;
    public final Handler handler;
    public final PlayerStateTracker playerStateTracker;
    public final AspectRatioFrameLayout aspectRatioFrame;
    public final View overlayView;
    public final FrameLayout subtitlesContainer;
    public MediaPlayerHandle mediaPlayer;
    public CountDownLatch readyLatch;
    public SurfaceProvider surfaceProvider;
    public boolean restorePending;
    public int pendingIndex = -1;
    public boolean subtitlesVisible;
    public boolean usingPlaceholder;
    public int savedVideoTrack = -1;

    public PlayerViewState(Context context, JWPlayerView view, Handler handler, PlayerStateTracker playerStateTracker) {
        this.context = context;
        this.handler = handler;
        this.playerStateTracker = playerStateTracker;
        aspectRatioFrame = new AspectRatioFrameLayout(context);
        overlayView = new View(context);
        overlayView.setBackgroundColor(Color.BLACK);
        subtitlesContainer = new FrameLayout(context);
        subtitlesContainer.setId(R.id.container_subtitles);
        view.addView(aspectRatioFrame, 0, new FrameLayout.LayoutParams(-1, -1));
        view.addView(overlayView, 1, new FrameLayout.LayoutParams(-1, -1));
        view.addView(subtitlesContainer, 2, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * After the session went over to a placeholder surface: the video view is dropped, and the
     * next play builds it again and restores the saved video track.
     */
    public final void refresh() {
        restorePending = true;
        pendingIndex = savedVideoTrack;
        surfaceProvider = null;
        handler.post(aspectRatioFrame::removeAllViews);
    }
}
