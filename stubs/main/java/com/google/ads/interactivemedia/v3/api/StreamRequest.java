package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

/**
 * Stand-in for the IMA SDK's server-side (DAI) stream request (an ad service no registry serves).
 */
public class StreamRequest {
    public enum StreamFormat {
        HLS, DASH
    }

    final String assetKey;
    final String contentSourceId;
    final String videoId;
    final String apiKey;
    StreamFormat format = StreamFormat.HLS;
    Map<String, String> adTagParameters;
    String contentUrl;

    StreamRequest(String assetKey, String contentSourceId, String videoId, String apiKey) {
        this.assetKey = assetKey;
        this.contentSourceId = contentSourceId;
        this.videoId = videoId;
        this.apiKey = apiKey;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public String getContentSourceId() {
        return contentSourceId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setFormat(StreamFormat format) {
        this.format = format;
    }

    public StreamFormat getFormat() {
        return format;
    }

    public void setAdTagParameters(Map<String, String> adTagParameters) {
        this.adTagParameters = adTagParameters;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
