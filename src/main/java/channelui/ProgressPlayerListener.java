/*
 * Player listener that swaps an optional ProgressBar for a PlayerView. When playback starts, the
 * bar is hidden and the view is shown. On an error, only the bar is hidden, so the view keeps its
 * current visibility.
 */
package channelui;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

public class ProgressPlayerListener implements Player.Listener {

    public final ProgressBar progressBar;
    public final PlayerView playerView;

    public ProgressPlayerListener(LiveChannelCard card, ProgressBar progressBar, PlayerView playerView) {
        this.progressBar = progressBar;
        this.playerView = playerView;
    }


    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            // A null bar is allowed, and then only the player view changes.
            if(progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            playerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
