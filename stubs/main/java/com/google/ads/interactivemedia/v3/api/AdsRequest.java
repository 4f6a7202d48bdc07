package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's client-side ads request (an ad service no registry serves).
 */
public class AdsRequest {
    String adTagUrl;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }
}
