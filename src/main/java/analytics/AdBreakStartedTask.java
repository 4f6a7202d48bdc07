/*
 * Runnable queued by reportAdBreakStarted that opens an ad break on the tracker's PlaybackSession.
 * It maps the execution side to a placement and records the side on the tracker. Under the session
 * lock it then stores the metadata and placement. AdBreakEndedTask later reads that placement to
 * decide how to close the break.
 */
package analytics;

import java.util.Map;

import model.AdBreakType;
import model.AdPlacement;

public class AdBreakStartedTask implements Runnable {
    public final ConvivaVideoTracker tracker;
    public final int adBreakType;
    public final AdExecutionSide adSide;
    public final Map metadata;

    public AdBreakStartedTask(ConvivaVideoTracker convivaVideoTracker, int adBreakType, AdExecutionSide adExecutionSide, Map metadata) {
        this.tracker = convivaVideoTracker;
        this.adBreakType = adBreakType;
        this.adSide = adExecutionSide;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        if (this.tracker.isNotConfigured("reportAdBreakStarted()")) {
            return;
        }
        VideoAnalyticsWrapper videoAnalyticsWrapper = this.tracker;
        if (videoAnalyticsWrapper.state == null) {
            videoAnalyticsWrapper.logMessage("reportAdBreakStarted() : Invalid : Did you report playback ended?", 4);
            return;
        }
        // Server side ads play inside the content, all others separately
        AdPlacement separate = AdPlacement.SEPARATE ;
        AdPlacement adPlacement;
        // The mapping goes by the enum's name: CLIENT_SIDE gives SEPARATE and SERVER_SIDE gives
        // CONTENT.
        if (adSide.toString().equals("CLIENT_SIDE")) {
            adPlacement = AdPlacement.SEPARATE;
        } else if (adSide.toString().equals("SERVER_SIDE")) {
            adPlacement = AdPlacement.CONTENT;
        } else {
            adPlacement = separate;
        }
        ConvivaVideoTracker convivaVideoTracker = this.tracker;
        // The side is stored before the started check, so it is kept even if the session ignores
        // the break.
        convivaVideoTracker.adSide = adSide;
        PlaybackSession session = convivaVideoTracker.state;
        // Enum.valueOf throws IllegalArgumentException if the converted name is not an AdBreakType
        // constant.
        AdBreakType breakType = AdBreakType.valueOf(android.support.v4.media.EnumNames.adBreakTypeName(this.adBreakType));
        Map map = this.metadata;
        synchronized (session) {
            // Nothing is stored while the session is not started. Every break gets onAdBreakBegun,
            // and only a SEPARATE break also gets onAdBreakStarted. For example, a SERVER_SIDE
            // break triggers only the first callback.
            if (session.started) {
                session.playbackInfo = map;
                session.onAdBreakBegun(adPlacement);
                session.adBreakPosition = adPlacement;
                if (separate.equals(adPlacement)) {
                    session.onAdBreakStarted(breakType, adPlacement);
                }
            }
        }
    }
}
