package presenters;

import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import java.text.ParseException;

import channelui.VideoCard;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

/**
 * The clips of a film as VideoCards without the programme title, which is the film's own.
 */
public class MovieClipsPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        VideoCard card = new VideoCard(parent.getContext());
        card.hideProgramTitle = true;
        return new ViewHolder(card);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        try {
            ((VideoCard) viewHolder.view).bindMultimedia((Multimedia) item);
        } catch (ParseException e) {
            // the card keeps the fields set before the bad value
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
