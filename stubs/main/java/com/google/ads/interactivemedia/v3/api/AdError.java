package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's ad error (an ad service no registry serves).
 */
public class AdError extends Exception {
    public enum AdErrorCode {
        ADS_REQUEST_NETWORK_ERROR, FAILED_TO_REQUEST_ADS, UNKNOWN_AD_RESPONSE, INTERNAL_ERROR, UNKNOWN_ERROR,
        INVALID_ARGUMENTS, PLAYLIST_NO_CONTENT_TRACKING, VIDEO_PLAY_ERROR
    }

    final AdErrorCode code;

    public AdError(AdErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    public AdErrorCode getErrorCode() {
        return code;
    }
}
