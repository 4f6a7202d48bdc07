package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

/**
 * Stand-in for the IMA SDK's client-side video ad player interface (an ad service no registry
 * serves): what the app implements to play the ads.
 */
public interface VideoAdPlayer {
    interface VideoAdPlayerCallback {
        void onPlay(AdMediaInfo info);

        void onResume(AdMediaInfo info);

        void onPause(AdMediaInfo info);

        void onEnded(AdMediaInfo info);

        void onError(AdMediaInfo info);

        void onVolumeChanged(AdMediaInfo info, int percent);

        void onAdProgress(AdMediaInfo info, VideoProgressUpdate update);
    }

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    void loadAd(AdMediaInfo info, AdPodInfo podInfo);

    void playAd(AdMediaInfo info);

    void pauseAd(AdMediaInfo info);

    void stopAd(AdMediaInfo info);

    void release();

    VideoProgressUpdate getAdProgress();

    int getVolume();
}
