/*
 * Player listener that ends a live preview's loading state. When playback starts, it hides the
 * card's processing_live indicator and shows the PlayerView. On a playback error, it only hides
 * the indicator.
 */
package channelui;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import pt.iol.tviplayer.androidtv.R;

public class LivePlayerListener implements Player.Listener {

    public final LiveChannelCard card;
    public final PlayerView playerView;

    public LivePlayerListener(ChannelPresenter channelPresenter, LiveChannelCard card, PlayerView playerView) {
        this.card = card;
        this.playerView = playerView;
    }


    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // A change to not playing, such as pausing or buffering, leaves both views as they are.
        if (isPlaying) {
            card.findViewById(R.id.processing_live).setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        card.findViewById(R.id.processing_live).setVisibility(View.GONE);
    }
}
