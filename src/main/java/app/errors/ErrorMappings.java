package app.errors;

import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.KeysExpiredException;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.dash.DashManifestStaleException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The error type of each exception class; a playback error is looked up by the exact class of its
 * root cause.
 */
public final class ErrorMappings {
    public static final Map<Class, ErrorType> errorTypes = new HashMap<>();

    static {
        errorTypes.put(HttpDataSource.HttpDataSourceException.class, ErrorType.HTTP_FAILURE);
        errorTypes.put(HttpDataSource.InvalidResponseCodeException.class, ErrorType.HTTP_STATUS);
        errorTypes.put(HttpDataSource.InvalidContentTypeException.class, ErrorType.HTTP_CONTENT_TYPE);
        errorTypes.put(HttpDataSource.CleartextNotPermittedException.class, ErrorType.CLEARTEXT_NOT_PERMITTED);
        errorTypes.put(FileDataSource.FileDataSourceException.class, ErrorType.FILE_READ);
        errorTypes.put(AssetDataSource.AssetDataSourceException.class, ErrorType.ASSET_READ);
        errorTypes.put(ContentDataSource.ContentDataSourceException.class, ErrorType.CONTENT_READ);
        errorTypes.put(RawResourceDataSource.RawResourceDataSourceException.class, ErrorType.RAW_RESOURCE_READ);
        errorTypes.put(MediaCodecRenderer.DecoderInitializationException.class, ErrorType.DECODER_INIT);
        errorTypes.put(MediaCodecDecoderException.class, ErrorType.DECODER);
        errorTypes.put(ParserException.class, ErrorType.PARSER);
        errorTypes.put(DrmSession.DrmSessionException.class, ErrorType.DRM_SESSION);
        errorTypes.put(KeysExpiredException.class, ErrorType.DRM_KEYS_EXPIRED);
        errorTypes.put(UnsupportedDrmException.class, ErrorType.DRM_UNSUPPORTED);
        errorTypes.put(DefaultDrmSessionManager.MissingSchemeDataException.class, ErrorType.DRM_MISSING_SCHEME_DATA);
        errorTypes.put(MediaDrmCallbackException.class, ErrorType.DRM_LICENSE_REQUEST);
        errorTypes.put(UnrecognizedInputFormatException.class, ErrorType.UNRECOGNIZED_FORMAT);
        errorTypes.put(ClippingMediaSource.IllegalClippingException.class, ErrorType.ILLEGAL_CLIPPING);
        errorTypes.put(MergingMediaSource.IllegalMergeException.class, ErrorType.ILLEGAL_MERGE);
        errorTypes.put(HlsPlaylistTracker.PlaylistResetException.class, ErrorType.PLAYLIST_RESET);
        errorTypes.put(SubtitleDecoderException.class, ErrorType.SUBTITLE_DECODER);
        errorTypes.put(IllegalStateException.class, ErrorType.ILLEGAL_STATE);
        errorTypes.put(ExoTimeoutException.class, ErrorType.TIMEOUT);
        errorTypes.put(AudioSink.InitializationException.class, ErrorType.AUDIO_SINK_INIT);
        errorTypes.put(RuntimeException.class, ErrorType.RUNTIME);
        errorTypes.put(AudioSink.WriteException.class, ErrorType.AUDIO_SINK_WRITE);
        errorTypes.put(Loader.UnexpectedLoaderException.class, ErrorType.LOADER_UNEXPECTED);
        errorTypes.put(DashManifestStaleException.class, ErrorType.DASH_MANIFEST_STALE);
        errorTypes.put(IllegalArgumentException.class, ErrorType.ILLEGAL_ARGUMENT);
        errorTypes.put(BehindLiveWindowException.class, ErrorType.BEHIND_LIVE_WINDOW);
        errorTypes.put(HlsPlaylistTracker.PlaylistStuckException.class, ErrorType.PLAYLIST_STUCK);
        errorTypes.put(java.net.ConnectException.class, ErrorType.CONNECTION);
        errorTypes.put(java.net.UnknownHostException.class, ErrorType.UNKNOWN_HOST);
        errorTypes.put(OutOfMemoryError.class, ErrorType.OUT_OF_MEMORY);
    }
}
