package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.jwplayer.pub.view.JWPlayerView;

import analytics.VideoAnalyticsWrapper;

import pt.iol.tviplayer.androidtv.R;

/**
 * The player screen, opened with the video extras (vod, vodId, vodUrl, ...) or the channel
 * extras (channel, channelUrl, ...): the player view with the info overlay, the time and progress
 * bar and the next-episode card, bound by PlayerActivity_ViewBinding. Setting the player up from
 * the extras and driving the overlay is the player-screen issue's (issue 15).
 */
public class PlayerActivity extends FragmentActivity {

    public JWPlayerView playerView;
    public RelativeLayout playerInfoLayout;
    public View playerProgressMax;
    public View playerProgress;
    public TextView playerCurrentTime;
    public TextView playerCurrentDuration;
    public CardView nextEpisodeLayout;
    public TextView nextEpisodeLabel;
    public TextView slashTime;

    public boolean infoAnimating;
    public boolean infoHidden;
    public boolean inAdBreak;
    public int progressWidth;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Polled by the playback's analytics session every second while a playback is requested, so
     * the screen can report the play head and buffer length.
     */
    public interface AnalyticsListener extends VideoAnalyticsWrapper.MetricType {
        void onSessionUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
    }
}
