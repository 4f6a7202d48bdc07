package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

/**
 * Stand-in for the IMA SDK's client-side ads manager (an ad service no registry serves). It plays
 * its one ad through the app's video ad player and turns that player's reports into ad events:
 * start pauses the content and loads and plays the ad; the end, a skip or an error gives the
 * content back.
 */
public class AdsManager extends BaseManager implements VideoAdPlayer.VideoAdPlayerCallback {
    final VideoAdPlayer player;
    final AdMediaInfo media;
    VideoProgressUpdate progress = VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    boolean done;

    AdsManager(VideoAdPlayer player, Ad ad) {
        this.player = player;
        this.currentAd = ad;
        this.media = new AdMediaInfo(ad.mediaUrl);
        player.addCallback(this);
    }

    @Override
    public void init() {
        fire(AdEvent.AdEventType.LOADED, currentAd);
    }

    public void start() {
        fire(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, null);
        player.loadAd(media, currentAd.podInfo);
        player.playAd(media);
    }

    public void pause() {
        player.pauseAd(media);
    }

    public void resume() {
        player.playAd(media);
    }

    public void skip() {
        if (!done) {
            player.stopAd(media);
            fire(AdEvent.AdEventType.SKIPPED, currentAd);
            finish();
        }
    }

    @Override
    public AdProgressInfo getAdProgressInfo() {
        return new AdProgressInfo(progress.getCurrentTime(), progress.getDuration());
    }

    @Override
    public void destroy() {
        player.removeCallback(this);
        super.destroy();
    }

    private void finish() {
        done = true;
        fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, null);
        fire(AdEvent.AdEventType.ALL_ADS_COMPLETED, null);
    }

    @Override
    public void onPlay(AdMediaInfo info) {
        fire(AdEvent.AdEventType.STARTED, currentAd);
    }

    @Override
    public void onResume(AdMediaInfo info) {
        fire(AdEvent.AdEventType.RESUMED, currentAd);
    }

    @Override
    public void onPause(AdMediaInfo info) {
        fire(AdEvent.AdEventType.PAUSED, currentAd);
    }

    @Override
    public void onEnded(AdMediaInfo info) {
        if (!done) {
            fire(AdEvent.AdEventType.COMPLETED, currentAd);
            finish();
        }
    }

    @Override
    public void onError(AdMediaInfo info) {
        if (!done) {
            fail(AdError.AdErrorCode.VIDEO_PLAY_ERROR, "The ad's media could not be played: " + media.getUrl());
            finish();
        }
    }

    @Override
    public void onVolumeChanged(AdMediaInfo info, int percent) {
    }

    @Override
    public void onAdProgress(AdMediaInfo info, VideoProgressUpdate update) {
        progress = update;
        if (update.getDuration() > 0) {
            currentAd.duration = update.getDuration();
        }
    }
}
