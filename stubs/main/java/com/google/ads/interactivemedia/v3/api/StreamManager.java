package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IMA SDK's server-side (DAI) stream manager (an ad service no registry serves).
 * It stitches nothing: init hands the stream player the requested content's URL, with no cue
 * points.
 */
public class StreamManager extends BaseManager {
    final VideoStreamPlayer player;
    final String streamId;
    final String url;
    final List<CuePoint> cuePoints = new ArrayList<>();

    StreamManager(VideoStreamPlayer player, String streamId, String url) {
        this.player = player;
        this.streamId = streamId;
        this.url = url;
    }

    @Override
    public void init() {
        player.loadUrl(url, new ArrayList<>());
        fire(AdEvent.AdEventType.CUEPOINTS_CHANGED, null);
    }

    public String getStreamId() {
        return streamId;
    }

    public List<CuePoint> getCuePoints() {
        return cuePoints;
    }

    public CuePoint getPreviousCuePointForStreamTime(double time) {
        CuePoint previous = null;
        for (CuePoint cue : cuePoints) {
            if (cue.getStartTime() <= time) {
                previous = cue;
            }
        }
        return previous;
    }

    @Override
    public AdProgressInfo getAdProgressInfo() {
        VideoProgressUpdate progress = player.getContentProgress();
        return new AdProgressInfo(progress.getCurrentTime(), progress.getDuration());
    }
}
