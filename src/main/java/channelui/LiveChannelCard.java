/*
 * A focusable leanback card that inflates the channel card layout into itself and holds the
 * LiveItem it shows. The presenter sets channel on bind, and its selection handler reads it back
 * through getChannel.
 */
package channelui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.leanback.widget.BaseCardView;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;

public class LiveChannelCard extends BaseCardView {

    public LiveItem channel;
    public final View contentView;

    public LiveChannelCard(Context context) {
        super(context, null, R.style.TextCardStyle);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.channel_card_view, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }


    public LiveItem getChannel() {
        return channel;
    }
}
