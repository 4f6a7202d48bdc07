package com.google.ads.interactivemedia.v3.api.player;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the IMA SDK's server-side (DAI) video stream player interface (an ad service no
 * registry serves): what the app implements to play the stream.
 */
public interface VideoStreamPlayer {
    interface VideoStreamPlayerCallback {
    }

    void loadUrl(String url, List<HashMap<String, String>> subtitles);

    VideoProgressUpdate getContentProgress();

    void addCallback(VideoStreamPlayerCallback callback);

    void removeCallback(VideoStreamPlayerCallback callback);
}
