/*
 * Builds a poster tile for a playlist entry. The constructor inflates the layout into this
 * RelativeLayout, keeps references to the title, just-watched, duration and poster views, and pads
 * every side by the thin-border dimension. Callers then fill the tile through the setters. The
 * duration setter chooses between a formatted time, a live badge and a hidden label.
 */
package app.ui.binding;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.DurationFormatter;
import pt.iol.tviplayer.androidtv.R;

public class PlaylistPosterView extends RelativeLayout {
    public TextView titleText;
    public TextView justWatchedText;
    public TextView durationText;
    public ImageView posterImage;
    /**
     * Provide layout inflating, inner views mapping and basic UI setup.
     */
    public PlaylistPosterView(Context context) {
        super(context, null, 0);
        // Inflation must come before the findViewById calls, since the child views exist only once
        // the layout is attached to this view.
        inflate(context, R.layout.components_playlist_poster_view, this);
        this.titleText = findViewById(R.id.playlist_title_txt);
        this.justWatchedText = findViewById(R.id.playlist_just_watched_txt);
        this.posterImage = findViewById(R.id.playlist_poster_img);
        this.durationText = findViewById(R.id.playlist_duration);
        int padding = getResources().getDimensionPixelSize(R.dimen.jw_thin_border);
        setPadding(padding, padding, padding, padding);
    }

    public void setDuration(final int duration) {
        // Zero means no duration, so the label is emptied and set to GONE. Example: 90 goes
        // through DurationFormatter, while -1 shows "Live" on the live background.
        if (duration != 0) {
            // negative durations mark live streams
            boolean isLive = (double) duration <= -1.0;
            durationText.setText(isLive ? "Live" : DurationFormatter.format(duration));
            durationText.setBackgroundResource(isLive ? R.drawable.bg_jw_playlist_item_duration_live : R.drawable.bg_jw_playlist_item_duration);
            durationText.setVisibility(VISIBLE);
        } else {
            durationText.setText("");
            durationText.setVisibility(GONE);
        }
    }

    public void setJustWatchedVisibility(boolean visible) {
        justWatchedText.setVisibility(visible? VISIBLE: GONE);
    }

    public void setNextUpText(String nextUpText) {
        // A null text is shown as empty.
        justWatchedText.setText(nextUpText != null? nextUpText : "");
    }

}
