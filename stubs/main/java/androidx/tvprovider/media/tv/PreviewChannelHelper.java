package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.tv.TvContract;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for tvprovider's preview-channel helper (which no registry serves): reads and writes
 * the app's channels and programmes through the platform's TV provider. Where the device has no
 * TV provider, there are no channels and publishing a channel fails with an IOException.
 */
public final class PreviewChannelHelper {
    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    public List<PreviewChannel> getAllChannels() {
        List<PreviewChannel> channels = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(TvContract.Channels.CONTENT_URI,
                new String[] {TvContract.Channels._ID, TvContract.Channels.COLUMN_INTERNAL_PROVIDER_ID},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                channels.add(PreviewChannel.fromCursor(cursor));
            }
        }
        return channels;
    }

    /** Publishes the channel with its logo and asks the system to show it on the home screen. */
    public long publishDefaultChannel(PreviewChannel channel) throws IOException {
        Uri uri = context.getContentResolver().insert(TvContract.Channels.CONTENT_URI, channel.values);
        if (uri == null) {
            throw new IOException("Channel insertion failed");
        }
        long channelId = ContentUris.parseId(uri);
        if (channel.logo != null) {
            try (OutputStream out = context.getContentResolver().openOutputStream(TvContract.buildChannelLogoUri(channelId))) {
                channel.logo.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException | RuntimeException e) {
                context.getContentResolver().delete(TvContract.buildChannelUri(channelId), null, null);
                throw new IOException("Failed adding logo, so channel was deleted", e);
            }
        }
        TvContract.requestChannelBrowsable(context, channelId);
        return channelId;
    }

    /** Returns the programme's id, or -1 when the provider did not take it. */
    public long publishPreviewProgram(PreviewProgram program) {
        Uri uri = context.getContentResolver().insert(TvContract.PreviewPrograms.CONTENT_URI, program.values);
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    public void deletePreviewProgram(long programId) {
        context.getContentResolver().delete(TvContract.buildPreviewProgramUri(programId), null, null);
    }
}
