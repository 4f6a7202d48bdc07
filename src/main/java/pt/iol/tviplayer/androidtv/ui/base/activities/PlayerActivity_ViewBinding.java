/*
 * ButterKnife binding for PlayerActivity: the constructor finds nine required views in the source
 * view and assigns them to the activity's fields. These include the player view, the info layout,
 * two progress views, the time labels and the next-episode card. unbind sets each field back to
 * null and releases the activity.
 */
package pt.iol.tviplayer.androidtv.ui.base.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwplayer.pub.view.JWPlayerView;

import pt.iol.tviplayer.androidtv.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;
    // Each lookup throws with the field name in the message if the id is absent, so the player
    // layout must contain every one of these ids.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.jwplayer, "field 'playerView'", JWPlayerView.class);
    target.playerInfoLayout = Utils.findRequiredViewAsType(source, R.id.player_info_layout, "field 'playerInfoLayout'", RelativeLayout.class);
    // These two use findRequiredView with no type, so the views are assigned as found, without a
    // class check.
    target.playerProgressMax = Utils.findRequiredView(source, R.id.player_progress_max, "field 'playerProgressMax'");
    target.playerProgress = Utils.findRequiredView(source, R.id.player_progress, "field 'playerProgress'");
    target.playerCurrentTime = Utils.findRequiredViewAsType(source, R.id.player_current_time, "field 'playerCurrentTime'", TextView.class);
    target.playerCurrentDuration = Utils.findRequiredViewAsType(source, R.id.player_current_duration, "field 'playerCurrentDuration'", TextView.class);
    target.nextEpisodeLayout = Utils.findRequiredViewAsType(source, R.id.nextEpisodeLayout, "field 'nextEpisodeLayout'", CardView.class);
    target.nextEpisodeLabel = Utils.findRequiredViewAsType(source, R.id.nextEpisodeLabel, "field 'nextEpisodeLabel'", TextView.class);
    target.slashTime = Utils.findRequiredViewAsType(source, R.id.slash_time, "field 'slashTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept because the field is cleared before the activity's view fields are
    // nulled.
    PlayerActivity target = this.target;
    this.target = null;
    target.playerView = null;
    target.playerInfoLayout = null;
    target.playerProgressMax = null;
    target.playerProgress = null;
    target.playerCurrentTime = null;
    target.playerCurrentDuration = null;
    target.nextEpisodeLayout = null;
    target.nextEpisodeLabel = null;
    target.slashTime = null;
  }
}
