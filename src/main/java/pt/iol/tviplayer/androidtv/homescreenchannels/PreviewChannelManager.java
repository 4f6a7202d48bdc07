/*
 * Wraps the TV provider's PreviewChannelHelper to publish, find and clear one default home-screen
 * preview channel. The channel is tagged with the internal provider id "DEFAULT_CHANNEL_ID", which
 * findDefaultChannel matches on, so the two literals must stay equal. Program ids are read back
 * from the provider through a content query on the channel.
 */
package pt.iol.tviplayer.androidtv.homescreenchannels;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.tvprovider.media.tv.PreviewChannel;
import androidx.tvprovider.media.tv.PreviewChannelHelper;
import androidx.tvprovider.media.tv.PreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import pt.iol.tviplayer.androidtv.R;
import pt.iol.tviplayer.androidtv.core.api.model.homev2.Multimedia;

public class PreviewChannelManager {
    public PreviewChannelHelper channelHelper;

    public PreviewChannelManager(PreviewChannelHelper channelHelper) {
        this.channelHelper = channelHelper;
    }

    /**
     * Each non-null item becomes a 16:9 movie-type preview program. Its title is the program title
     * and its description the item title. The poster is the cover, or a fixed default image when
     * the cover is null. The intent link is the fixed base, a slash and the item id. When the
     * helper is null, nothing is published.
     */
    public void publishPrograms(List<Multimedia> popularList, long channelId)  {
        for (Multimedia multimedia : popularList) {
            if(multimedia != null) {
                String titulo = multimedia.getProgramTitle();
                String descricao = multimedia.getTitle();
                String poster = "https://images.example/default-cover.jpg";
                if (multimedia.getCover() != null) {
                    poster = multimedia.getCover();
                }

                PreviewProgram previewProgram = new PreviewProgram.Builder()
                        .setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_16_9)
                        .setType(TvContractCompat.PreviewProgramColumns.TYPE_MOVIE)
                        .setTitle(titulo)
                        .setDescription(descricao)
                        .setPosterArtUri(Uri.parse(poster))
                        .setChannelId(channelId)
                        .setIntentUri(Uri.parse("https://watch.example" + "/" + multimedia.getId()))
                        .setInternalProviderId(String.valueOf(multimedia.getId()))
                        .build();

                if (channelHelper != null) {
                    channelHelper.publishPreviewProgram(previewProgram);
                }
            }
        }
    }

    /**
     * Uses the decoded launcher icon as the logo and publishes a channel named POPULARES as the
     * default. Later programs attach to the returned row id, and an IOException passes to the
     * caller.
     */
    public long createDefaultChannel(Context context) throws IOException{
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_app);
        PreviewChannel channel = new PreviewChannel.Builder()
                .setDisplayName("POPULARES")
                .setDescription("POPULARES")
                .setAppLinkIntentUri(Uri.parse("https://watch.example"))
                .setInternalProviderId("DEFAULT_CHANNEL_ID")
                .setLogo(logo)
                .build();
        long channelId = channelHelper.publishDefaultChannel(channel);
        return channelId;
    }

    /**
     * Collects the channel's program ids first and then deletes each one; a channel with no
     * programs leads to no deletions.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void deletePrograms(Context context, long channelId) {
        for (Long id: getProgramIds(context, channelId)) {
            channelHelper.deletePreviewProgram(id);
        }
        getProgramIds(context, channelId);
    }

    /**
     * Scans every channel returned by the helper and keeps the last one tagged as default, or null
     * when none is; calling equals on the literal tolerates a null provider id.
     */
    public PreviewChannel findDefaultChannel() {
        List<PreviewChannel> allChannels = channelHelper.getAllChannels();
        PreviewChannel defaultChannel = null;
        for (PreviewChannel channel: allChannels) {
            if ("DEFAULT_CHANNEL_ID".equals(channel.getInternalProviderId())) {
                defaultChannel = channel;
            }
        }

        return defaultChannel;
    }

    /**
     * Queries the channel's preview programs through the content resolver and turns each row into
     * a PreviewProgram to read its id. The cursor is closed once all rows are read, and a channel
     * with no programs gives an empty list.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public List<Long> getProgramIds(Context context, Long channelId) {
        Cursor cursor = context.getContentResolver().query(TvContractCompat.buildPreviewProgramsUriForChannel(channelId), null, null, null, null);
        cursor.getColumnIndex("internal_provider_id");
        List<Long> outList = new LinkedList<>();
        while(cursor.moveToNext()) {
            outList.add(PreviewProgram.fromCursor(cursor).getId());
        }
        cursor.close();

        return outList;
    }
}
