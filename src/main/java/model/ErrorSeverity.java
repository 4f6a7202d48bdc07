package model;

/**
 * A FATAL error ends the playback; a WARNING does not.
 */
public enum ErrorSeverity {
    FATAL,
    WARNING
}
