package com.google.ads.interactivemedia.v3.api.player;

/**
 * Stand-in for the IMA SDK's ad media info (an ad service no registry serves): the ad media's URL.
 */
public class AdMediaInfo {
    final String url;

    public AdMediaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
