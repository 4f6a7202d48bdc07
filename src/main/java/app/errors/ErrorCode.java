package app.errors;

/**
 * The kind of failure the page shows for a playback error.
 */
public enum ErrorCode {
    technicalError,
    cantPlayVideo,
    protectedContent,
    liveStreamDown,
    badConnection
}
