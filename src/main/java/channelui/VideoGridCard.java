/*
 * Grid version of a Multimedia card that inflates custom_card_layout_grid. Its bindMultimedia
 * fills the program title, item title, cover, duration, episode tag and a relative date label. The
 * program title is always written here. Binding a null item leaves every view as it was.
 */
package channelui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.BaseCardView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.bumptech.glide.Glide;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

public class VideoGridCard extends BaseCardView {
    public View contentView;

    public VideoGridCard(Context context) {
        super(context, null, R.style.TextCardStyle);

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.custom_card_layout_grid, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void bindMultimedia(Multimedia multimedia) throws ParseException {
        TextView video_title = contentView.findViewById(R.id.video_title);
        TextView video_description= contentView.findViewById(R.id.video_description);
        TextView video_duration = contentView.findViewById(R.id.video_duration);
        TextView video_episode = contentView.findViewById(R.id.video_episode);
        TextView video_date = contentView.findViewById(R.id.video_date);

        if(multimedia != null) {
            video_title.setText(multimedia.getProgramTitle());
            video_description.setText(multimedia.getTitle());

            // A missing cover falls back to the splash drawable rather than leaving the earlier
            // image in place.
            if(multimedia.getCover() != null) {
                Glide.with(getContext()).load(multimedia.getCover()).centerCrop().into((ImageView) contentView.findViewById(R.id.video_image));
            } else {
                var drawable = ContextCompat.getDrawable(getContext(), R.drawable.splash_l);
                Glide.with(getContext()).load(drawable).centerCrop().into((ImageView) contentView.findViewById(R.id.video_image));
            }

            int duration = multimedia.getDuration();
            String value = null;
            // Seconds are split into hours, minutes and seconds, and hours appear only when
            // nonzero. For example, 4000 shows as 1:06:40 and 59 as 0:59, while 0 shows nothing.
            if(duration == 0) {
                value = null;
            } else {
                int hours = (int) (duration / 3600);
                int minutes = (int) ((duration % 3600) / 60);
                int seconds = duration % 60;
                value = hours > 0 ? hours + String.format(new Locale("pt"), ":%02d:%02d",minutes, seconds) : minutes + String.format(new Locale("pt"),":%02d", seconds);
            }

            video_duration.setText(value);

            // The episode number appears as Ep plus the number only for isIntegra items with a
            // nonzero episode, and all other items hide the view.
            if (multimedia.isIntegra() && multimedia.getEpisode() != 0) {
                TextView video_episode_v = contentView.findViewById(R.id.video_episode);
                video_episode_v.setText("Ep " + multimedia.getEpisode());
                video_episode_v.setVisibility(View.VISIBLE);
            }  else {
                video_episode.setVisibility(View.GONE);
            }

            long value_l = multimedia.getDate();
            //set date to today or yesterday
            Calendar new_date = Calendar.getInstance();
            // The epoch-millisecond date is compared with the current local calendar day.
            new_date.setTimeInMillis(value_l);
            Calendar today = Calendar.getInstance();
            today.setTime(new Date());
            // Cloning today and subtracting one day gives yesterday, with Calendar handling month
            // and year boundaries.
            Calendar yesterday = (Calendar) today.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            // Because the year must match as well, a date from the same day last year falls
            // through to the full date.
            if (today.get(Calendar.YEAR) == new_date.get(Calendar.YEAR) && today.get(Calendar.DAY_OF_YEAR) == new_date.get(Calendar.DAY_OF_YEAR)) {
                value = "Hoje";
            } else if (yesterday.get(Calendar.YEAR) == new_date.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == new_date.get(Calendar.DAY_OF_YEAR)) {
                value = "Ontem";
            } else {
                // Any other date, past or future, is formatted as dd-MM-yyyy in the default
                // locale.
                String pattern = "dd-MM-yyyy";
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                value = simpleDateFormat.format(new Date(value_l));

            }

            video_date.setText(value);
        }
    }

}
