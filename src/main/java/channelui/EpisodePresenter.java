package channelui;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import java.text.ParseException;

import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

/**
 * Shows the episodes of a season's grid as VideoGridCards.
 */
public class EpisodePresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new VideoGridCard(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        try {
            ((VideoGridCard) viewHolder.view).bindMultimedia((Multimedia) item);
        } catch (ParseException e) {
            // the card keeps the fields set before the bad value
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
