package com.google.ads.interactivemedia.v3.api;

import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IMA SDK's server-side (DAI) display container (an ad service no registry
 * serves).
 */
public class StreamDisplayContainer {
    VideoStreamPlayer player;
    ViewGroup adContainer;
    final List<View> overlays = new ArrayList<>();

    public void setVideoStreamPlayer(VideoStreamPlayer player) {
        this.player = player;
    }

    public VideoStreamPlayer getVideoStreamPlayer() {
        return player;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public void registerVideoControlsOverlay(View overlay) {
        overlays.add(overlay);
    }
}
