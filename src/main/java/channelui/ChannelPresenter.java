/*
 * Leanback presenter that builds and fills live channel cards from LiveItem objects, showing the
 * current program image, the channel logo, a progress bar and the program name. Binding stores the
 * item on the card, and the card's overridden setSelected reads it back. For two fixed channel
 * ids, selecting a card that has not been clicked starts a muted ExoPlayer on a re-signed preview
 * URL, and LivePlayerListener reveals the player once it plays. Deselecting, or selecting a
 * clicked card, releases that player and hides it.
 */
package channelui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.leanback.widget.Presenter;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import com.bumptech.glide.Glide;
import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.LiveItem;

public class ChannelPresenter extends Presenter {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // An anonymous subclass lets setSelected start or stop the preview as focus moves between
        // cards.
        LiveChannelCard channelTextCardView = new LiveChannelCard(parent.getContext()) {
            @Override
            public void setSelected(boolean selected) {
                ChannelPresenter channelPresenter = ChannelPresenter.this;
                PlayerView videoView = findViewById(R.id.player_view);
                ConstraintLayout constraintLayout = findViewById(R.id.content_layout);
                boolean preview = false;
                String channelId = "";
                // An unbound card, or a channel without an id, keeps the empty id and so never
                // gets a preview.
                if(getChannel() != null && getChannel().getId() != null) {
                    channelId = getChannel().getId();
                }

                // Live preview is only played for these channels
                if ((channelId.equals("554a58200cf203057812d86b")) || channelId.equals("618427ce0cf2648aa1626c36")) {
                    preview = true;
                }

                 if(preview) {
                     // A clicked channel takes the teardown branch even while selected, so no
                     // preview starts for it.
                     if (selected && !getChannel().getClicked()) {
                         LiveItem channel = getChannel();
                         if (channel != null) {
                             // Acts as a loading indicator until the listener sees playback start
                             // or fail.
                             findViewById(R.id.processing_live).setVisibility(View.VISIBLE);
                             SharedPreferences preferences = getContext().getSharedPreferences("TVIPLAYERTV", Context.MODE_PRIVATE);
                             if (preferences != null) {
                                 // The token comes from the app's preferences file, where the
                                 // home screen stores it. When none is stored, the fallback
                                 // string is appended unchanged.
                                 String videowmstk = preferences.getString("videowmstk", "123");
                                 String uriString = channel.getPreviewUrl();
                                 // The URL is re-signed: everything from the first wmsAuthSign=
                                 // onward is dropped and the stored token is appended. For
                                 // example, base?wmsAuthSign=old becomes base?wmsAuthSign=TOKEN,
                                 // and a base without that parameter gains ?wmsAuthSign=TOKEN.
                                 String[] split = uriString.split("wmsAuthSign=");
                                 String aux = split[0];
                                 if (!aux.endsWith("?")) {
                                     aux += "?";
                                 }
                                 aux += "wmsAuthSign=";
                                 aux += videowmstk;
                                 String url = aux;
                                 MediaItem mi = MediaItem.fromUri(Uri.parse(url));
                                 // A player left on the view by an earlier selection is released
                                 // before a new one is built, so repeated selection does not leave
                                 // earlier players running.
                                 Player previousPlayer = videoView.getPlayer();
                                 if (previousPlayer != null) {
                                     previousPlayer.release();
                                 }
                                 ExoPlayer videoPlayer = new ExoPlayer.Builder(getContext()).build();
                                 videoPlayer.setMediaItem(mi);
                                 videoPlayer.prepare();
                                 videoPlayer.play();
                                 videoPlayer.setPlayWhenReady(true);
                                 if(videoPlayer.getAudioComponent() != null) {
                                     // The preview plays muted, and the volume is set only when
                                     // the player exposes an audio component.
                                     videoPlayer.getAudioComponent().setVolume(0);
                                 }
                                 videoView.setPlayer(videoPlayer);
                                 // The player view stays hidden until this listener reports
                                 // playback, so only a playing stream becomes visible.
                                 videoPlayer.addListener(new LivePlayerListener(channelPresenter, this, videoView));
                             }
                         }

                     } else {
                         // The loader is hidden, the player is released and its view is hidden.
                         findViewById(R.id.processing_live).setVisibility(View.GONE);
                         Player videoPlayer = videoView.getPlayer();
                         if (videoPlayer != null) {
                             videoPlayer.release();
                         }
                         videoView.setVisibility(View.GONE);
                     }
                 }
                // The base card's own selection handling runs last, after the preview has been
                // started or stopped.
                super.setSelected(selected);
            }
        };

        channelTextCardView.setFocusable(true);
        channelTextCardView.setFocusableInTouchMode(true);
        return new ViewHolder(channelTextCardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Casting null yields null, so a null item leaves the card's channel null, and the preview
        // stays off.
        var item2 = (LiveItem) item;
        LiveChannelCard channelTextCardView = (LiveChannelCard) viewHolder.view;
        // The item is stored on the card so the selection handler can later read its id, click
        // state and preview URL.
        channelTextCardView.channel = item2;
        LiveItem channel = item2;
        if(channel != null) {

            String programThumb = channel.getCapaCurrentProgram();
            ImageView channel_program_image = channelTextCardView.contentView.findViewById(R.id.channel_program_image);
            var drawable = ContextCompat.getDrawable(channelTextCardView.getContext(), R.drawable.programa_default);
            // Glide loads the program image, showing the default program drawable if the load
            // fails.
            var shopGlide = Glide.with(channelTextCardView.getContext()).load(programThumb).centerCrop().error(drawable);
            shopGlide.into(channel_program_image);

            TextView channel_program = channelTextCardView.contentView.findViewById(R.id.channel_program);
            ImageView channel_image = channelTextCardView.contentView.findViewById(R.id.channel_image);

            Drawable thumb = ContextCompat.getDrawable(channelTextCardView.getContext(), R.drawable.splash_l);

            if(channel.getLogo() != null){
                // The logo URL gets /300 appended before loading, and the splash drawable is shown
                // on failure. A channel without a logo gets the bundled channel_logo resource.
                shopGlide = Glide.with(channelTextCardView.getContext()).load(channel.getLogo() + "/300").error(thumb);
            } else {
                shopGlide = Glide.with(channelTextCardView.getContext()).load(R.drawable.channel_logo);
            }
            shopGlide.into(channel_image);
            ProgressBar progressBar = channelTextCardView.contentView.findViewById(R.id.progress_bar);
            // With a max of 100, getPercent is read as a percentage, so a value of 40 fills two
            // fifths of the bar.
            progressBar.setMax(100);
            progressBar.setProgress(channel.getPercent());

            // TextUtils.isEmpty also covers null, so a missing program name clears any text left
            // from the previous item.
            if(TextUtils.isEmpty(channel.getCurrentProgram())) {
                channel_program.setText("");
            }
            else {
                channel_program.setText(channel.getCurrentProgram());
            }

        }


    }

    /**
     * Does nothing here. A playing preview is released only through the deselect branch of
     * setSelected.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
