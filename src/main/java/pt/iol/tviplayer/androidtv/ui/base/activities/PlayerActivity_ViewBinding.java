package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.jwplayer.pub.view.JWPlayerView;

import pt.iol.tviplayer.androidtv.R;

/**
 * Sets PlayerActivity's view fields from the layout by id. playerProgressMax and playerProgress
 * are fetched without a class argument, unlike the other views.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    target.playerView = e.a_2.b(source, R.id.jwplayer, "field 'playerView'", JWPlayerView.class);
    target.playerInfoLayout = e.a_2.b(source, R.id.player_info_layout, "field 'playerInfoLayout'", RelativeLayout.class);
    target.playerProgressMax = e.a_2.a(source, R.id.player_progress_max, "field 'playerProgressMax'");
    target.playerProgress = e.a_2.a(source, R.id.player_progress, "field 'playerProgress'");
    target.playerCurrentTime = e.a_2.b(source, R.id.player_current_time, "field 'playerCurrentTime'", TextView.class);
    target.playerCurrentDuration = e.a_2.b(source, R.id.player_current_duration, "field 'playerCurrentDuration'", TextView.class);
    target.nextEpisodeLayout = e.a_2.b(source, R.id.nextEpisodeLayout, "field 'nextEpisodeLayout'", CardView.class);
    target.nextEpisodeLabel = e.a_2.b(source, R.id.nextEpisodeLabel, "field 'nextEpisodeLabel'", TextView.class);
    target.slashTime = e.a_2.b(source, R.id.slash_time, "field 'slashTime'", TextView.class);
  }
}
