package app.ui.binding;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import pt.iol.tviplayer.androidtv.R;

/**
 * The playlist's last row: a button that opens the grid of all related items.
 */
public final class ShowMoreView extends TextView {
    public ShowMoreView(Context context) {
        super(context);
        setText(R.string.jwplayer_show_more);
        setGravity(Gravity.CENTER);
        setFocusable(true);
    }
}
