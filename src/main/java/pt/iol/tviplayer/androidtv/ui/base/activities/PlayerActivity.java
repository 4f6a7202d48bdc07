package pt.iol.tviplayer.androidtv.ui.base.activities;

import analytics.VideoAnalyticsWrapper;

/**
 * The player screen. Only its analytics callback is here so far: the screen itself comes with
 * the player screen's issue.
 */
public class PlayerActivity {

    /**
     * Polled by the playback's analytics session every second while a playback is requested, so
     * the screen can report the play head and buffer length.
     */
    public interface AnalyticsListener extends VideoAnalyticsWrapper.MetricType {
        void onSessionUpdate();
    }
}
