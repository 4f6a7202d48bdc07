package app.errors;

/**
 * The failures ExoPlayerWrapper reports with a code of their own. The order is the one its
 * switch numbers them by (ordinal + 1); ErrorMappings names the exception class of each.
 */
public enum ErrorType {
    HTTP_FAILURE,
    HTTP_STATUS,
    HTTP_CONTENT_TYPE,
    CLEARTEXT_NOT_PERMITTED,
    FILE_READ,
    ASSET_READ,
    CONTENT_READ,
    RAW_RESOURCE_READ,
    DECODER_INIT,
    DECODER,
    PARSER,
    DRM_SESSION,
    DRM_KEYS_EXPIRED,
    DRM_UNSUPPORTED,
    DRM_MISSING_SCHEME_DATA,
    DRM_LICENSE_REQUEST,
    UNRECOGNIZED_FORMAT,
    ILLEGAL_CLIPPING,
    ILLEGAL_MERGE,
    PLAYLIST_RESET,
    SUBTITLE_DECODER,
    ILLEGAL_STATE,
    TIMEOUT,
    AUDIO_SINK_INIT,
    RUNTIME,
    AUDIO_SINK_WRITE,
    LOADER_UNEXPECTED,
    DASH_MANIFEST_STALE,
    ILLEGAL_ARGUMENT,
    BEHIND_LIVE_WINDOW,
    PLAYLIST_STUCK,
    CONNECTION,
    UNKNOWN_HOST,
    OUT_OF_MEMORY
}
